/*
 * Empty base class that makes subclasses Serializable with no code of their own.
 */
package com.jallano.users.common.http3;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}
