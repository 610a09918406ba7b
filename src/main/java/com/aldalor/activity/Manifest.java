package com.aldalor.activity;

/**
 * Permission name constants; each string has to match the declared permission name exactly.
 */
public final class Manifest {

    /**
     * Permissions declared by this application.
     */
    public static final class permission {
        /**
         * Permission required to receive push messages.
         */
        public static final String C2D_MESSAGE =
            "com.aldalor.activity.permission.C2D_MESSAGE";

        public static final String MAPS_RECEIVE =
            "com.aldalor.activity.MAPS_RECEIVE";
    }

}
