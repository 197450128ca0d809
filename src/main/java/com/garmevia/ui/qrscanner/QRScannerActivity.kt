/*
 * Scans a QR code with the camera and hands the decoded text back to the activity that launched
 * this screen. Creation asks for camera permission first. Only once it is granted is the scanner
 * view built, added to the container and started, so `scanner` stays null until then. Resuming
 * restarts the camera and pausing stops it. A decoded result finishes the activity with RESULT_OK.
 * If permission is permanently denied, a dialog offers app settings, and returning from there
 * repeats the permission request.
 */
package com.garmevia.ui.qrscanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.Result
import core.DrawableRes
import core.Ids
import core.LayoutRes
import core.StringRes
import app.util.PermissionRequester
import scanner.BarcodeScannerView
import utils.bindView
import utils.openAppSettings
import utils.prepareBaseContext
import utils.setupActivity
import utils.showDialog

class QRScannerActivity : Activity(), BarcodeScannerView.ResultHandler {
    private val flashButton: ImageView by bindView(Ids.flashButton)
    private val flashLabel: TextView by bindView(Ids.flashLabel)

    /**
     * Null until permission is granted and setupScannerView assigns it, which is why lifecycle
     * calls go through safe calls.
     */
    private var scanner: BarcodeScannerView? = null
    private val permissionHelper by lazy { PermissionRequester(this) }

    override fun attachBaseContext(newBase: Context) {
        prepareBaseContext(this)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activityQrScanner)

        setupActivity(this)

        requestCameraPermission()
    }

    override fun onResume() {
        super.onResume()
        // On the first launch the scanner is still null here, so this does nothing and the grant
        // callback starts it instead; later resumes restart the camera stopped in onPause.
        startScanner()
    }

    override fun onPause() {
        super.onPause()
        scanner?.stopCamera()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Coming back from app settings runs the permission check again, because the user may have
        // granted camera access there.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            requestCameraPermission()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun handleResult(rawResult: Result) {
        // The launching intent is reused as the result, so the caller gets its own extras back
        // plus the decoded text under "qr_result".
        setResult(Activity.RESULT_OK, intent.putExtra("qr_result", rawResult.text))
        finish()
    }

    private fun setupScannerView() {
        // `scanner` is assigned before the flash listener is attached, so the non-null assertion
        // in onFlashToggled has a view to act on.
        findViewById<ViewGroup>(Ids.scannerContainer)!!.addView(BarcodeScannerView(this).also { scanner = it })

        flashButton.setOnClickListener {
            onFlashToggled(it)
        }
    }

    private fun onFlashToggled(v: View) {
        this@QRScannerActivity.scanner?.toggleFlash()

        // The flash is toggled first and its state is then read back, so the icon and label follow
        // the camera's actual flash state rather than a locally kept flag.
        if (this@QRScannerActivity.scanner!!.getFlash()) {
            flashButton.setImageResource(DrawableRes.flashOn)
            flashLabel.setText(StringRes.flashOn)
        } else {
            flashButton.setImageResource(DrawableRes.flashOff)
            flashLabel.setText(StringRes.flashOff)
        }
    }

    private fun startScanner() {
        scanner?.setResultHandler(this)
        scanner?.startCamera()
    }

    /**
     * Camera permission
     */
    private fun requestCameraPermission() {
        // On a permanent denial, the dialog's positive button closes the screen and its negative
        // button opens app settings with SETTINGS_REQUEST_CODE, which onActivityResult recognises.
        permissionHelper.requestCameraPermission(
            onGranted = {
                setupScannerView()
                startScanner()
            },
            onDenied = {
                finish()
            },
            onPermanentlyDenied = {
                val activity = this
                showDialog(
                    activity = activity,
                    textMessage = getString(StringRes.permissionDeniedText),
                    positiveText = getString(StringRes.positiveButtonText),
                    onPositive = {
                        activity.finish()
                    },
                    onNegative = {
                        openAppSettings(activity, SETTINGS_REQUEST_CODE)
                    }
                )
            }
        )
    }

    companion object {
        private const val SETTINGS_REQUEST_CODE = 1001
    }

}
