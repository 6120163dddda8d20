/*
 * Extends the support FileProvider unchanged, inheriting all its file-sharing behaviour.
 */
package com.evrolor.lifehack;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
