/*
 * Subclasses the barcode scanner's capture screen without changing any behaviour.
 */
package com.pritarex.camera;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanCaptureActivity extends CaptureActivity {
}
