/*
 * Runs a camera MRZ scan and returns its outcome to the caller as an activity result. initView
 * binds the layout, configures the scan plugin and then records the start time. onResume starts
 * the scan view, and onPause stops it and releases the camera. When the plugin reports a result,
 * the listener maps the identification to passenger data and saves the cutout and full images to
 * files. It then puts the data, both paths and the elapsed time into an Intent, sets RESULT_OK and
 * finishes. Flash clicks from the view model are forwarded to the scan view's flash button.
 */
package app.nordavio.passengers.presentation.screen.scanner.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.passengers.presentation.screen.scanner.viewmodel.PassportScannerViewModel
import app.nordavio.android.BR
import databinding.ActivityPassportScannerBinding
import feature.R
import at.nineyards.anyline.models.AnylineImage
import io.anyline.plugin.ScanResult
import io.anyline.plugin.ScanResultListener
import io.anyline.plugin.id.IdFieldScanOptions
import io.anyline.plugin.id.IdScanViewPlugin
import io.anyline.plugin.id.MrzConfig
import io.anyline.plugin.id.MrzFieldScanOptions
import io.anyline.plugin.id.MrzIdentification
import app.common.observable.EventObserver
import mrz.MrzPassportMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException

class PassportScannerActivity : LegacyBaseActivity<ActivityPassportScannerBinding>() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, PassportScannerActivity::class.java)
    }

    /**
     * Set once the scanner is configured in initView; the result listener measures the scan
     * duration from it.
     */
    private var startTime: Long = 0L

    private val viewModel: PassportScannerViewModel by viewModel()
    override fun createViewModel(): LegacyBaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(R.layout.activity_passport_scanner, BR.viewModel, viewModel)
        setupScanner()
        startTime = System.currentTimeMillis()
    }

    private fun setupScanner() {

        // Strict mode is off, and the address, issue date, given names, birth date and expiry VIZ
        // fields all use the DEFAULT scan option.
        val scanConfig = MrzConfig()
        val fieldScanOptions = MrzFieldScanOptions()
        val defaultOption = IdFieldScanOptions.ScanOption.DEFAULT
        fieldScanOptions.vizAddress = defaultOption
        fieldScanOptions.vizDateOfIssue = defaultOption
        fieldScanOptions.vizGivenNames = defaultOption
        fieldScanOptions.vizDateOfBirth = defaultOption
        fieldScanOptions.vizDateOfExpiry = defaultOption
        scanConfig.idFieldScanOptions = fieldScanOptions
        scanConfig.isStrictMode = false
        // This runs before the plugin is built because IdScanViewPlugin is constructed from the
        // view's scanViewPluginConfig.
        binding.scanView.setScanConfig("mrz_view_config.json")

        val mrzScanPlugin = IdScanViewPlugin(this, binding.scanView.scanViewPluginConfig, scanConfig)

        binding.scanView.setScanViewPlugin(mrzScanPlugin)

        mrzScanPlugin.addScanResultListener(object : ScanResultListener<ScanResult<*>> {
            override fun onResult(idScanResult: ScanResult<*>) {
                // The cast throws ClassCastException if the plugin delivers any result type other
                // than MrzIdentification.
                val data = MrzPassportMapper(idScanResult.result as MrzIdentification).map()
                val mrzImagePath =
                    getSavedImagePath(idScanResult.cutoutImage)
                val docImagePath =
                    getSavedImagePath(idScanResult.fullImage)
                val intent = Intent().apply {
                    this.putExtra("PASSPORT_SCANNER_RESULT_DATA_KEY", data)
                    this.putExtra("PASSPORT_SCANNER_RESULT_CUTOUT_IMAGE_PATH_KEY", mrzImagePath)
                    this.putExtra("PASSPORT_SCANNER_RESULT_FULL_IMAGE_PATH_KEY", docImagePath)
                    // Elapsed time minus a fixed 1000 ms, so a result 5200 ms after startTime is
                    // reported as 4200.
                    this.putExtra("RESULT_SCAN_DURATION_KEY", System.currentTimeMillis() - startTime - 1000)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Returns an empty string for a null image. Otherwise it builds a file name from the current
     * millisecond count, under the external files dir or under filesDir when that is null. It
     * returns that path even if saving threw, since every exception is printed and swallowed.
     */
    private fun getSavedImagePath(image: AnylineImage?): String {
        if (image == null) return ""
        var imagePath = ""
        val time = System.currentTimeMillis()
        try {
            val imgName = "mrz_image$time"
            getExternalFilesDir(null)?.let {
                imagePath = "$it/results/$imgName"
            } ?: filesDir?.let {
                imagePath = "$it/results/$imgName"
            }
            // Only the results directory is created; the timestamped name is the image file that
            // gets saved and passed on.
            val saveFile = File(imagePath).apply {
                parentFile?.mkdirs()
            }
            image.save(saveFile, 100)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imagePath
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.flashClickEvents.observe(this, EventObserver<Unit> {
            binding.scanView.flashView.performClick()
        })
    }

    override fun onPause() {
        super.onPause()
        binding.scanView.stop()
        binding.scanView.releaseCameraInBackground()
    }

    override fun onResume() {
        super.onResume()
        binding.scanView.start()
    }
}
