/*
 * Extends FileProvider without adding or overriding anything.
 */
package com.brimetor.ecooter.app;

import androidx.core.content.FileProvider;

public class EProvider extends FileProvider {

}
