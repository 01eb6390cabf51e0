/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.PeldeLix.MagicBlender;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.PeldeLix.MagicBlender.permission.C2D_MESSAGE";
    }
}
