/*
 * Marker interface: adds no methods and only makes implementing beans Serializable.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

public interface IBaseBean extends Serializable {
}
