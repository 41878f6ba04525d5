/*
 * Drives a form screen that creates or edits a shipping address. onCreate reads the address type,
 * the mode and any existing AddressItemData from the launching Intent, fills the form in edit
 * mode, wires the listeners and starts loading the province list. Region values reach province,
 * city and area from the area dialog callback, from fillForm or from server-side text recognition.
 * Saving runs validateForm first, which copies trimmed field text into username, telephone, detail
 * and idCard. The add or update request then reads those fields, and on success it hands the saved
 * address back to the caller as the activity result and closes the screen.
 */
package com.quaronia.main.shop.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.network.ApiRequestException
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityAddressEditBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.address.view.AddressAreaDialogFragment
import com.quaronia.main.shop.enumerable.Address
import com.quaronia.main.shop.enumerable.AddressConf
import com.quaronia.main.shop.enumerable.AddressItemData
import com.quaronia.main.shop.enumerable.AddressProvince
import com.quaronia.main.shop.provider.AddressProvider
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.UnsupportedCharFilter
import com.quaronia.main.views.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import phone.SimpleTextWatcher

/**
 * Implements the dialog's listener so that a region picked in AddressAreaDialogFragment comes back
 * through onAddressSelected.
 */
class AddressEditActivity : KtBaseVBActivity<ActivityAddressEditBinding>(),
    AddressAreaDialogFragment.OnAddressSelectedListener {

    /**
     * Set only by validateForm, which clears them first, so they hold current form values only
     * right after it returns true.
     */
    private var username: String? = null
    private var telephone: String? = null
    private var detail: String? = null
    /**
     * Raised when the region row is tapped before provinces are cached, so that a successful
     * loadProvinces opens the dialog itself.
     */
    private var shouldShowAreaDialog = false
    override fun createBinding(): ActivityAddressEditBinding {
        return ActivityAddressEditBinding.inflate(layoutInflater)
    }

    /**
     * 身份证号
     */
    private var idCard: String? = null

    /**
     * 判断是否正在读取省市区信息
     */
    private var loading = false

    /**
     * 编辑收获地址的标记
     */
    private var actionType = 0

    /**
     * 保存AddressItemData状态的数据
     */
    private var addressItemData: AddressItemData? = null

    /**
     * 地址类型，为1时需要填写身份证号
     */
    private var type = 0

    /**
     * 缓存AddressProvince
     */
    private val provinces: ArrayList<AddressProvince> = ArrayList()

    /**
     * 表单省市区缓存数据
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null

    /**
     * Created on the first showAreaDialog call and reused afterwards, so its preselected region is
     * the one current at that first call.
     */
    private var areaDialog: AddressAreaDialogFragment? = null

    /**
     * 新增收货地址，提交表单
     */
    private fun submitNewAddress() {
        // Validation also fills the username, telephone, detail and idCard fields that the request
        // below reads.
        if (!validateForm()) {
            return
        }
        // The address type is sent as a string. idCard is sent for every type, even though it is
        // required only when type is 1.
        val single =
            AddressProvider.addAddress(
                username,
                telephone,
                province,
                city,
                area,
                detail,
                type.toString(),
                idCard
            )
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // setResult, finish and the toasts run on the UI thread. The subscription is registered
        // through addDisposable.
        val disposable = single
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemData: AddressItemData? ->
                val intent = Intent()
                val bundle = Bundle()
                // The caller reads the saved address from the result Intent under
                // EXTRA_ADDRESS_DATA.
                bundle.putParcelable(EXTRA_ADDRESS_DATA, itemData)
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()
            }) { throwable: Throwable ->
                if (throwable is ApiRequestException) {
                    // A non-empty message from the server is shown as is, and any other failure
                    // shows the generic retry text.
                    val msg = throwable.msg
                    Toaster.show(if (!TextUtils.isEmpty(msg)) msg else getString(R.string.operate_failed_and_try))
                } else {
                    Toaster.show(getString(R.string.operate_failed_and_try))
                }
            }

        addDisposable(disposable)
    }

    /**
     * 验证表单
     * @return 是否验证通过
     */
    private fun validateForm(): Boolean {
        // Clearing these first means a failed validation leaves no values behind from an earlier
        // attempt.
        username = null
        telephone = null
        detail = null
        var text: CharSequence? = binding.etUsername.text
        if (text.isNullOrEmpty() || text.toString().trim().isEmpty()) {
            Toaster.show(getString(R.string.address_please_receiver))
            return false
        }
        username = text.toString().trim()
        text = binding.etPhone.text
        if (text.isNullOrEmpty() || text.toString().trim().isEmpty()) {
            Toaster.show(getString(R.string.address_please_fill_phone))
            return false
        }
        telephone = text.toString().trim()
        // The region label is only checked for content here. The region values that get sent come
        // from the province, city and area fields.
        text = binding.tvArea.text
        if (text.isNullOrEmpty() || text.toString().trim().isEmpty()) {
            Toaster.show(getString(R.string.address_please_choose_region))
            return false
        }
        text = binding.etAddress.text
        if (text.isNullOrEmpty() || text.toString().trim().isEmpty()) {
            Toaster.show(getString(R.string.address_please_fill_address))
            return false
        }
        detail = text.toString().trim()
        // The length is counted after trimming, so "  Room  " counts as 4 characters and is
        // rejected.
        if (detail!!.length < 5) {
            Toaster.show(getString(R.string.address_detail_length_limit))
            return false
        }
        // The ID number is read for every type but is required only when type is 1.
        idCard = binding.etIdNumber.text.toString().trim()
        if (type == 1 && TextUtils.isEmpty(idCard)) {
            Toaster.show(getString(R.string.address_please_fill_id_num))
            return false
        }
        return true
    }

    /**
     * 获取省市区数据
     */
    private fun loadProvinces() {
        // 避免重复读取
        if (loading) {
            // onStart sets loading and onAfter clears it, so a call made while a request is in
            // flight returns here without starting a second request.
            return
        }
        ShopRepository.getInstance().getAddress("")
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<Address?>() {
                override fun onSuccess(address: Address?) {
                    // A null or empty province list leaves the existing cache untouched and does
                    // not open the dialog.
                    if (address != null && address.getProvinces() != null && address.getProvinces()
                            .isNotEmpty()
                    ) {
                        provinces.clear()
                        provinces.addAll(address.getProvinces())
                        if (shouldShowAreaDialog) {
                            showAreaDialog()
                        }
                    }
                }

                override fun onStart(d: Disposable) {
                    loading = true
                }

                override fun onAfter() {
                    loading = false
                }
            })
    }

    /**
     * 设置地址智能识别view
     */
    private fun setupRecognizeView() {
        // Address text recognition is offered only for type 0. Other types hide the panel and skip
        // loading its hint.
        if (type == 0) {
            binding.layoutRecognize.visibility = View.VISIBLE
            loadAddressConf()
            binding.tvRecognize.setOnClickListener { recognizeAddress() }
            binding.etRecognize.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // The recognize button is enabled and highlighted only while the input holds
                    // text.
                    binding.tvRecognize.isEnabled = !TextUtils.isEmpty(s.toString())
                    binding.tvRecognize.isSelected = !TextUtils.isEmpty(s.toString())
                }
            })
        } else {
            binding.layoutRecognize.visibility = View.GONE
        }
    }

    /**
     * 获取识别地址说明的文字内容
     */
    private fun loadAddressConf() {
        ShopRepository.getInstance().addressConf
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<AddressConf?>() {
                override fun onSuccess(addressConf: AddressConf?) {
                    // The input keeps its default hint unless the server returns a non-empty one.
                    if (addressConf != null && !TextUtils.isEmpty(addressConf.hint)) {
                        binding.etRecognize.hint = addressConf.hint
                    }
                }
            })
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // This tip row becomes visible only for type 1 in onCreate.
        binding.llTip.setSingleClick {
            Router.openUrl(
                "https://m.app.example/activity/pic/23369",
                this@AddressEditActivity
            )
        }

        binding.llAddAddress.setSingleClick {
            // On the first tap before the list is cached, the screen flags the request and loads
            // the provinces, and the dialog opens once they arrive.
            if (provinces.isEmpty()) {
                shouldShowAreaDialog = true
                loadProvinces()
            } else {
                showAreaDialog()
            }
        }

        binding.tvSave.setSingleClick {
            // For any actionType other than ACTION_ADD or ACTION_EDIT, the save button does
            // nothing.
            if (actionType == ACTION_ADD) {
                submitNewAddress()
            } else if (actionType == ACTION_EDIT) {
                updateAddress()
            }
        }

        // One filter array is shared by all five inputs, so each of them rejects the same
        // characters.
        val filters: Array<InputFilter> = arrayOf(
            UnsupportedCharFilter()
        )
        binding.etUsername.filters = filters
        binding.etPhone.filters = filters
        binding.etAddress.filters = filters
        binding.etRecognize.filters = filters
        binding.etIdNumber.filters = filters
    }

    /**
     * 识别输入文字，提取收货地址关键信息
     */
    private fun recognizeAddress() {
        val text = binding.etRecognize.text ?: return
        if (text.isEmpty()) {
            return
        }
        val addressWithName = binding.etRecognize.text.toString()
        if (TextUtils.isEmpty(addressWithName)) {
            return
        }
        ShopRepository.getInstance().getAddressItems(addressWithName)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<AddressItemData?>() {
                override fun onSuccess(addressItemData: AddressItemData?) {
                    if (addressItemData != null) {
                        // The recognized data replaces addressItemData, but it keeps the id of the
                        // address being edited so that updateAddress still targets the same
                        // record. For example, when editing id 42, the new object's id is set to
                        // 42. In add mode with no prior data, the id stays as the server returned
                        // it.
                        var id = -1
                        if (this@AddressEditActivity.addressItemData != null) {
                            id = this@AddressEditActivity.addressItemData!!.id
                        }
                        this@AddressEditActivity.addressItemData = addressItemData
                        if (id >= 0) {
                            this@AddressEditActivity.addressItemData!!.id = id
                        }
                        // fillForm overwrites only the text fields that have a non-empty value, so
                        // other typed input survives recognition.
                        fillForm()
                        ToastUtils.showToast("已完成识别，请核对信息")
                    }
                }
            })
    }

    /**
     * 填充表单上已保存的数据
     */
    private fun fillForm() {
        if (addressItemData == null) {
            return
        }
        if (!TextUtils.isEmpty(addressItemData!!.username)) {
            binding.etUsername.setText(addressItemData!!.username)
        }
        if (!TextUtils.isEmpty(addressItemData!!.telephone)) {
            binding.etPhone.setText(addressItemData!!.telephone)
        }
        if (!TextUtils.isEmpty(addressItemData!!.address)) {
            binding.etAddress.setText(addressItemData!!.address)
        }
        // The region fields are overwritten even when the new values are empty, unlike the text
        // inputs above.
        province = addressItemData!!.province
        city = addressItemData!!.city
        area = addressItemData!!.area
        // Empty parts become blank strings while the separating spaces stay. For example, province
        // "A", an empty city and area "C" give "A  C".
        val areaText = String.format(
            "%s %s %s",
            if (TextUtils.isEmpty(province)) "" else province,
            if (TextUtils.isEmpty(city)) "" else city,
            if (TextUtils.isEmpty(area)) "" else area
        )
        binding.tvArea.setText(areaText)
        // The street line is cleared whenever a region is applied, both here and in
        // onAddressSelected.
        binding.tvStreet.setText("")
        if (!TextUtils.isEmpty(addressItemData!!.idcard)) {
            binding.etIdNumber.setText(addressItemData!!.idcard)
        }
    }

    /**
     * 显示选择省市区对话框
     */
    private fun showAreaDialog() {
        if (provinces.isEmpty()) {
            return
        }
        try {
            // The dialog is built from the cached provinces and the region values current at the
            // time it is built.
            if (areaDialog == null) {
                areaDialog = AddressAreaDialogFragment.newInstanceWithNames(
                    provinces,
                    province,
                    city,
                    area
                )
            }
            // The dialog is not shown a second time while it is already up. Any exception from
            // creating or showing it is printed and ignored.
            if (!areaDialog!!.isDialogShowing) {
                areaDialog!!.show(supportFragmentManager, AddressAreaDialogFragment.TAG)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 更新收货地址
     */
    private fun updateAddress() {
        if (!validateForm()) {
            return
        }
        // An update needs the existing record for its id, so without it the save stops silently
        // after validation.
        if (addressItemData == null) {
            return
        }
        val data = addressItemData!!
        // The fields are sent as named parameters, and values such as province or idCard may be
        // null.
        val params = ArrayMap<String, String?>()
        params["username"] = username
        params["telephone"] = telephone
        params["province"] = province
        params["city"] = city
        params["area"] = area
        params["address"] = detail
        params["id"] = data.id.toString()
        params["idcard"] = idCard
        params["type"] = type.toString()
        val single = AddressProvider.updateAddress(params)
        val disposable = single
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemData: AddressItemData? ->
                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable(EXTRA_ADDRESS_DATA, itemData)
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()
            }) { throwable: Throwable ->
                if (throwable is ApiRequestException) {
                    val msg = throwable.msg
                    Toaster.show(if (TextUtils.isEmpty(msg)) resources.getString(R.string.operate_failed_and_try) else msg)
                } else {
                    Toaster.show(resources.getString(R.string.operate_failed_and_try))
                }
            }

        addDisposable(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to type 0, ACTION_ADD and a null addressItemData.
        type = intent.getIntExtra("type", 0)
        actionType = intent.getIntExtra("actionType", ACTION_ADD)
        addressItemData = intent.getParcelableExtra("addressItemData")
        // Only edit mode prefills the form from the passed data. Add mode starts empty.
        if (actionType == ACTION_EDIT) {
            fillForm()
            binding.tvTitle.setText(R.string.address_edit)
        } else {
            binding.tvTitle.setText(R.string.address_add)
        }
        initListener()
        if (type == 1) {
            binding.rlIdNumber.visibility = View.VISIBLE
            binding.llTip.visibility = View.VISIBLE
        }
        setupRecognizeView()
        // The provinces are preloaded here with shouldShowAreaDialog still false, so no dialog
        // opens when they arrive.
        loadProvinces()
    }

    /**
     * Stores the names that the add and update requests send and refreshes the region label.
     */
    override fun onAddressSelected(province: String, city: String, area: String) {
        this.province = province
        this.city = city
        this.area = area
        val areaText = String.format("%s %s %s", province, city, area)
        binding.tvArea.text = areaText
        binding.tvStreet.setText("")
    }

    companion object {
        const val EXTRA_ADDRESS_DATA = "extra_address_data"

        /**
         * JvmOverloads also gives Java callers an overload without itemData. When itemData is null
         * the extra is left out, so onCreate reads null.
         */
        @JvmOverloads
        @JvmStatic
        fun buildIntent(
            context: Context, type: Int, actionType: Int,
            itemData: AddressItemData? = null
        ): Intent {
            val intent = Intent(context, AddressEditActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("actionType", actionType)
            itemData?.let {
                intent.putExtra("addressItemData", itemData)
            }
            return intent
        }

        /**
         * 动作类型
         */
        const val ACTION_ADD = 0
        /**
         * Values of the actionType extra. The save button compares against them to choose between
         * adding and updating.
         */
        const val ACTION_EDIT = 1
    }
}
