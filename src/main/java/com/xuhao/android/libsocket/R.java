package com.xuhao.android.libsocket;

public final class R
{

}
