/*
 * Mutable holder pairing an int type with a String message. toString joins both; for example, new
 * TypeMessage(2, "ok") prints "type=2--message= ok".
 */
package com.jallano.users.person.listener;

public class TypeMessage {
    private int type;
    private String message;
    public TypeMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
    @Override
    public String toString() {
        return "type=" + type + "--message= " + message;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
