/*
 * Unchecked exception that carries the ConnectionInfo given at construction in its public
 * redirectInfo field; being a RuntimeException, it needs no throws clause.
 */
package com.talromex.office.socket;

import com.xuhao.android.libsocket.sdk.client.ConnectionInfo;

/**
 * 重定向异常
 */
public class RedirectException extends RuntimeException{
    public ConnectionInfo redirectInfo;

    public RedirectException(ConnectionInfo redirectInfo){
        this.redirectInfo=redirectInfo;
    }
}
