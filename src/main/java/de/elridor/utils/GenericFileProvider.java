/*
 * Subclasses AndroidX FileProvider without adding any behavior of its own.
 */
package de.elridor.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
