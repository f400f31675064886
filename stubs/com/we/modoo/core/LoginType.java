/*
 * Stand-in for Modoo's sign-in types (a sign-in service, not rebuilt here).
 */
package com.we.modoo.core;

public enum LoginType {
    Wechat
}
