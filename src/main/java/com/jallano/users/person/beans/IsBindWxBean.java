/*
 * Serializable holder of a single int flag, isBind, which reads 0 until set.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;

public class IsBindWxBean implements Serializable
{
    private int isBind;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
