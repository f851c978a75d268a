/*
 * Collects a feedback report made of a category chosen from four chips, a text description, an
 * optional contact string and up to four images taken with the camera or picked from the gallery.
 * The images live as Uris in imageUris, and each add or delete path changes that list and then
 * re-renders it through refreshImagePreviews. The camera and gallery paths first check their
 * runtime permission, showing loadingView while a permission request is pending and hiding it in
 * the result callback. On submit, each image Uri is read and Base64-encoded, and everything is
 * posted in one request; the submit button stays disabled until that request ends.
 */
package com.drasabex.app.news.spgtx.ui.mine.activity

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.drasabex.app.news.spgtx.ui.http.model.AddFeedbackApi
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.R
import java.io.File
import databinding.ActivityFeedbackBinding
import databinding.ItemFeedbackImageBinding

class FeedbackActivity : MrBaseActivity<ActivityFeedbackBinding>() {

    /**
     * Current category label, which starts as the first chip's label; setupCategoryChips applies
     * it again by clicking that chip.
     */
    private var category = "功能异常"
    /**
     * Shared list of selected images, capped at four by the launcher callbacks and the add button;
     * its order sets both the preview order and the upload order.
     */
    private val imageUris = mutableListOf<Uri>()
    /**
     * Set by openCamera before the camera is launched and read back in the TakePicture callback,
     * because that callback only reports success and not where the photo went.
     */
    private var photoUri: Uri? = null
    private var photoFile: File? = null

    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri> ->
        if (uris.isNotEmpty()) {
            // Only fills free slots: with 3 images already held and 2 picked, remaining is 1, so
            // only the first picked Uri is kept and the other is dropped without notice.
            val remaining = 4 - imageUris.size
            if (remaining > 0) {
                imageUris.addAll(uris.take(remaining))
                refreshImagePreviews()
            }
        }
    }

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success && photoUri != null && imageUris.size < 4) {
            // The size check keeps the list at four at most; on cancel or failure the prepared Uri
            // is not added.
            imageUris.add(photoUri!!)
            refreshImagePreviews()
            // 拍照成功后，将图片保存到系统相册
            photoFile?.let { copyToGallery(it) }
        }
    }

    /**
     * Both permission callbacks hide the loading overlay shown before launch, whether or not the
     * permission was granted.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        binding.loadingView.visibility = View.GONE
        if (granted) {
            openCamera()
        } else {
            Toast.makeText(this, "需要相机权限才能拍摄照片凭证，请在设置中开启", Toast.LENGTH_SHORT).show()
        }
    }

    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        binding.loadingView.visibility = View.GONE
        if (granted) {
            pickImageLauncher.launch("image/*")
        } else {
            Toast.makeText(this, "需要存储权限才能选择图片，请在设置中开启", Toast.LENGTH_SHORT).show()
        }
    }

    override fun createBinding(): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        com.gyf.immersionbar.ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(binding.statusBarView)
            .fitsSystemWindows(true)
            .init()
        binding.titleBar.tvTitle.text = "意见反馈"
        binding.titleBar.ivBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { submitFeedback() }
        setupCategoryChips()
        binding.btnAddImage.setOnClickListener {
            // refreshImagePreviews also hides this button at four images, so this check is a
            // second guard.
            if (imageUris.size >= 4) {
                Toast.makeText(this, "最多上传4张图片", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showPhotoSourceDialog()
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 300, so 12 characters give 12/300; only the label
                // is updated here.
                val len = (s?.length ?: 0)
                binding.tvTextCount.text = "$len/300"
            }
        })

        // The first render sets the 0/4 counter and shows the add button before any image exists.
        refreshImagePreviews()
    }

    private fun setupCategoryChips() {
        val chips = listOf(
            binding.chipFunction to "功能异常",
            binding.chipContent to "内容建议",
            binding.chipExperience to "体验问题",
            binding.chipOther to "其他问题"
        )
        // Each chip's click stores its label and restyles all four chips, so exactly one chip
        // looks selected at any time.
        chips.forEach { (view, cat) ->
            view.setOnClickListener {
                category = cat
                chips.forEach { (chipView, chipCat) ->
                    if (chipCat == category) {
                        chipView.setBackgroundResource(R.drawable.shape_feedback_chip_selected)
                        chipView.setTextColor(android.graphics.Color.parseColor("#EB2B2B"))
                        chipView.typeface = android.graphics.Typeface.DEFAULT_BOLD
                    } else {
                        chipView.setBackgroundResource(R.drawable.shape_feedback_chip_normal)
                        chipView.setTextColor(android.graphics.Color.parseColor("#4E5969"))
                        chipView.typeface = android.graphics.Typeface.DEFAULT
                    }
                }
            }
        }
        // The simulated click runs the listener once, so the default category gets the selected
        // style when the screen starts.
        binding.chipFunction.performClick()
    }

    /** 弹出"拍照"或"从相册选择"选择框 */
    private fun showPhotoSourceDialog() {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_select_photo_source, null)
        // Each option dismisses the sheet before starting its own permission flow.
        view.findViewById<View>(R.id.tv_take_photo)!!.setOnClickListener {
            dialog.dismiss()
            requestCameraAndTakePhoto()
        }
        view.findViewById<View>(R.id.tv_choose_gallery)!!.setOnClickListener {
            dialog.dismiss()
            requestGalleryAndPick()
        }
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun requestCameraAndTakePhoto() {
        val permission = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            // The overlay stays up until the callback of cameraPermissionLauncher hides it.
            binding.loadingView.visibility = View.VISIBLE
            cameraPermissionLauncher.launch(permission)
        }
    }

    private fun openCamera() {
        try {
            // Falls back to the internal cache directory when external app storage is unavailable;
            // the millisecond timestamp in the name gives each shot its own file.
            val baseDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: cacheDir
            if (!baseDir.exists()) {
                baseDir.mkdirs()
            }
            val imageFile = File(baseDir, "feedback_${System.currentTimeMillis()}.jpg")
            // The content Uri lets the camera app write into this app's file; if the authority
            // matches no provider declared for the app, getUriForFile throws and the catch below
            // shows the toast.
            val uri = FileProvider.getUriForFile(
                this,
                "com.bravivex.app.video.qu.fileprovider",
                imageFile
            )
            // These are stored only after the Uri is built, so a failure leaves the previous
            // values in place.
            photoFile = imageFile
            photoUri = uri
            takePictureLauncher.launch(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "调起相机失败，请检查系统设置", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 将拍摄的照片保存到系统相册的 DCIM/Camera 目录下
     * 使用 MediaStore API
     */
    private fun copyToGallery(sourceFile: File) {
        // Errors are printed and swallowed, so a failed gallery copy does not affect the feedback
        // image already added.
        try {
            // 触发系统媒体库扫描
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(sourceFile.absolutePath),
                arrayOf("image/jpeg")
            ) { _, _ -> }

            // Below Android 10 the media scan is the only step; RELATIVE_PATH and IS_PENDING, used
            // below, exist from API 29.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 9 及以下只做媒体扫描
                return
            }

            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera")
                // IS_PENDING set to 1 keeps the entry hidden from other apps while the bytes are
                // copied; it is cleared at the end.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            // A null insert result ends the copy with nothing written.
            val galleryUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return

            contentResolver.openOutputStream(galleryUri)?.use { output ->
                sourceFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }

            // Clearing the values first makes the update change only IS_PENDING and not the name
            // or path.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(galleryUri, values, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestGalleryAndPick() {
        // Android 13 and later use the image-specific media permission in place of the general
        // storage read permission.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            pickImageLauncher.launch("image/*")
        } else {
            binding.loadingView.visibility = View.VISIBLE
            storagePermissionLauncher.launch(permission)
        }
    }

    private fun refreshImagePreviews() {
        // Rebuilds every preview from imageUris instead of patching single views, so the indices
        // captured below always match the list at render time.
        binding.imageContainer.removeAllViews()
        binding.tvImageCount.text = "${imageUris.size}/4"
        imageUris.forEachIndexed { index, uri ->
            val itemBinding = ItemFeedbackImageBinding.inflate(
                LayoutInflater.from(this),
                binding.imageContainer,
                false
            )
            Glide.with(this).load(uri).into(itemBinding.ivImage)
            itemBinding.ivDelete.setOnClickListener {
                // Removing and then re-rendering binds every delete button to its new position;
                // for example, after deleting index 0 of three images, the old index 1 becomes 0.
                imageUris.removeAt(index)
                refreshImagePreviews()
            }
            binding.imageContainer.addView(itemBinding.root)
        }
        // The add button is hidden at four images, so deleting one is the only way back below the
        // cap.
        binding.btnAddImage.visibility = if (imageUris.size >= 4) View.GONE else View.VISIBLE
    }

    private fun submitFeedback() {
        // Trimmed, so a description of only spaces counts as empty; the contact may be left empty.
        val content = binding.etContent.text.toString().trim()
        val contact = binding.etContact.text.toString().trim()

        if (content.isEmpty()) {
            Toast.makeText(this, "请先输入您的问题或建议描述", Toast.LENGTH_SHORT).show()
            return
        }

        // Age is always sent as "0" from this screen.
        submitFeedbackRequest(category, content, "0", contact, imageUris)
    }

    private fun submitFeedbackRequest(
        category: String,
        content: String,
        age: String,
        contactInfo: String,
        imageUris: List<Uri>
    ) {
        // 把分类信息拼进 desc
        val desc = if (category.isNotEmpty()) "[$category] $content" else content

        // Disabled to block repeated taps; onHttpEnd enables it again after success or failure.
        binding.btnSubmit.isEnabled = false
        // Building the request encodes every image on the calling thread: each Uri is read fully
        // into memory and Base64-encoded without line breaks.
        EasyHttp.post(this)
            .api(
                AddFeedbackApi()
                    .setPkg("com.bravivex.app.video.qu")
                    .setChannel(ChannelUtil.getChannel())
                    .setPlatform("android")
                    .setDesc(desc)
                    .setAge(age)
                    .setPhone(contactInfo)
                    // An image that can no longer be read is left out.
                    .setImages(imageUris.mapNotNull { uri ->
                        runCatching {
                            // The non-null assertion turns a null stream into an exception, which
                            // runCatching also maps to null.
                            contentResolver.openInputStream(uri)!!.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
                        }.getOrNull()
                    })
            )
            .request(object : OnHttpListener<HttpDataConfig<Any>> {
                override fun onHttpSuccess(result: HttpDataConfig<Any>) {
                    // Counts as a failure only when code is non-zero and isRequestSucceed also
                    // returns false, so code 0 alone counts as success; the server message is
                    // shown, or fallback text if it is null.
                    if (result.code != 0 && !result.isRequestSucceed()) {
                        val msg = result.message ?: "提交失败，请稍后重试"
                        Toast.makeText(this@FeedbackActivity, msg, Toast.LENGTH_SHORT).show()
                        return
                    }
                    Toast.makeText(this@FeedbackActivity, "感谢您的反馈，我们会尽快处理！", Toast.LENGTH_SHORT).show()
                    // Closing the screen on success discards the entered text and images.
                    finish()
                }

                override fun onHttpFail(throwable: Throwable) {
                    Toast.makeText(this@FeedbackActivity, "网络开小差了，提交失败", Toast.LENGTH_SHORT).show()
                }

                override fun onHttpEnd(api: IRequestApi) {
                    binding.btnSubmit.isEnabled = true
                }
            })
    }

    companion object {
        /**
         * No extras are passed, so the screen always opens empty with the default category.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
