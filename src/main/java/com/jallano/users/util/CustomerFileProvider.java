/*
 * Subclasses androidx FileProvider without adding or overriding anything.
 */
package com.jallano.users.util;

import androidx.core.content.FileProvider;

public class CustomerFileProvider extends FileProvider {
}
