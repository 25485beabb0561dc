package com.zj.public_lib.runtimepermissions;

/**
 * Permission check results mapping.
 */
enum Permissions {

    /**
     * specify the permission has been granted.
     */
    GRANTED,
    /**
     * specify the permission has not been granted.
     */
    DENIED,
    /**
     * specify the permission could not be found.
     */
    NOT_FOUND

}
