package app.nordavio.passengers.presentation.screen.scanner.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.passengers.presentation.screen.scanner.viewmodel.PassportScannerViewModel
import bindings.BR
import databinding.ActivityPassportScannerBinding
import feature.R
import io.anyline.plugin.id.MrzIdentification
import livedata.EventObserver
import mrz.MrzPassportMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException

/**
 * Scans a passport MRZ, then returns the mapped data, two saved image paths and a scan duration to
 * the caller through setResult and finishes.
 */
class PassportScannerActivity : LegacyBaseActivity<ActivityPassportScannerBinding>() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, PassportScannerActivity::class.java)
    }

    private var startTime: Long = 0L

    private val viewModel: PassportScannerViewModel by viewModel()
    override fun provideViewModel(): LegacyBaseViewModel = viewModel

    override fun onCreated(savedInstanceState: Bundle?) {
        setupBinding(R.layout.activity_passport_scanner, BR.viewModel, viewModel)
        setupScanner()
        // The reported duration is measured from here, after the scanner has been set up.
        startTime = System.currentTimeMillis()
    }

    private fun setupScanner() {

        val scanConfig = tr.l_2()
        val fieldScanOptions = tr.n_2()
        val defaultOption = tr.e_2.a_2.DEFAULT
        fieldScanOptions.c(defaultOption)
        fieldScanOptions.f(defaultOption)
        fieldScanOptions.g(defaultOption)
        fieldScanOptions.d(defaultOption)
        fieldScanOptions.e(defaultOption)
        scanConfig.h(fieldScanOptions)
        scanConfig.n(false)
        getBinding().scanView.setScanConfig("mrz_view_config.json")

        val mrzScanPlugin = tr.h_2(this, getBinding().scanView.scanViewPluginConfig, scanConfig)

        getBinding().scanView.setScanViewPlugin(mrzScanPlugin)

        mrzScanPlugin.x(object : qr.e_2 {
            override fun a(idScanResult: qr.d_2) {
                // The cast throws if the identification is not an MrzIdentification.
                val data = MrzPassportMapper(idScanResult.e() as MrzIdentification).map()
                val mrzImagePath =
                    getSavedImagePath(idScanResult.b())
                val docImagePath =
                    getSavedImagePath(idScanResult.c())
                val intent = Intent().apply {
                    this.putExtra("PASSPORT_SCANNER_RESULT_DATA_KEY", data)
                    this.putExtra("PASSPORT_SCANNER_RESULT_CUTOUT_IMAGE_PATH_KEY", mrzImagePath)
                    this.putExtra("PASSPORT_SCANNER_RESULT_FULL_IMAGE_PATH_KEY", docImagePath)
                    // One second is subtracted, so a result 5000 ms after startTime reports 4000,
                    // and a result within the first second reports a negative value.
                    this.putExtra("RESULT_SCAN_DURATION_KEY", System.currentTimeMillis() - startTime - 1000)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Returns "" for a null image. Otherwise it returns the built path even if saving threw,
     * because exceptions here are only printed.
     */
    private fun getSavedImagePath(image: mr.a_2?): String {
        if (image == null) return ""
        var imagePath = ""
        val time = System.currentTimeMillis()
        try {
            val imgName = "mrz_image$time"
            // The app's external files dir is preferred. filesDir is used only when that returns
            // null.
            getExternalFilesDir(null)?.let {
                imagePath = "$it/results/$imgName"
            } ?: filesDir?.let {
                imagePath = "$it/results/$imgName"
            }
            // mkdirs creates the whole path as a directory, including the timestamped name, and
            // that directory is what gets passed on.
            val saveDir = File(imagePath).apply {
                mkdirs()
            }
            image.k(saveDir, 100)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imagePath
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The flash view in the scan view is clicked from code, so the scan view's own flash
        // handling does the switching.
        viewModel.flashClickEvents.observe(this, EventObserver<Unit> {
            getBinding().scanView.flashView.performClick()
        })
    }

    override fun onPause() {
        super.onPause()
        getBinding().scanView.j0()
        getBinding().scanView.n()
    }

    override fun onResume() {
        super.onResume()
        getBinding().scanView.i0()
    }
}
