package com.talromex.office.cameraMN.sdk;

import RENVERA.MNJni;

import com.restful.ServerApi;

/**
 * Signs the camera SDK in with the camera-cloud session, so it can reach the user's devices.
 */
public class SdkManager {

    /** Call after the cloud login has filled ServerApi.USER_ID and access_token. */
    public static void login() {
        MNJni.Login(ServerApi.USER_ID, ServerApi.access_token);
    }
}
