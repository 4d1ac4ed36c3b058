/*
 * Lets the user create or edit one stored Wi‑Fi entry, made of remarks, name, password and a
 * location type. All entries live as one JSON array under the "password_list" key in Settings, and
 * Gson reads and rewrites that array in full. initViews reads "password_id" from the intent, binds
 * the back, add and type controls, and calls loadPassword when an id was passed, which fills the
 * form and wifiType. saveWifi validates the inputs, then updates the entry with the matching id or
 * appends a new one with the next free id, and finishes the activity.
 */
package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.activity.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lf.wifi.stllzs.R
import com.pet.result.WifiPassword
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.callback.settings.ToastUtils

/**
 * 添加WIFI密码
 */
class AddPasswordActivity : BaseActivity() {

    /**
     * Id of the entry being edited; initViews sets it to -1 when the intent has no "password_id",
     * and saveWifi then finds no match and appends a new entry.
     */
    private var passwordId: Int? = 0;
    /**
     * Selected location type: 0 to 3 match the gs, jt, sc and qt views, and -1 means none has been
     * picked, which blocks saving.
     */
    internal var wifiType: Int? = -1


    override fun getLayoutId(): Int {
        return R.layout.activity_add_password;
    }

    override fun initViews(savedInstanceState: Bundle?) {

        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        ThemeManager.setStatusBar(this, false)

        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { finish() };

        passwordId = intent.getIntExtra("password_id", -1);

        // The add button's behavior comes from SavePasswordCallback, which is given this activity.
        ClickBinder.bind(findViewById<TextView>(R.id.tv_add_password), SavePasswordCallback(this));


        // Each type icon writes its index into wifiType and redraws every pair, so exactly one
        // icon and label pair ends up selected.
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_type_gs), object : ClickBinder.ActionCallback {
            override fun onAction() {
                wifiType = 0;
                refreshTypeViews();
            }
        });
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_type_jt), object : ClickBinder.ActionCallback {
            override fun onAction() {
                wifiType = 1;
                refreshTypeViews();
            }
        });
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_type_sc), object : ClickBinder.ActionCallback {
            override fun onAction() {

                wifiType = 2;
                refreshTypeViews();
            }
        });
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_type_qt), object : ClickBinder.ActionCallback {
            override fun onAction() {
                wifiType = 3;
                refreshTypeViews();
            }
        });
        // Loading runs after the listeners are bound, so a loaded type is shown and can still be
        // changed by tapping.
        if (passwordId != -1) {

            loadPassword();
        }
    }

    /**
     * With wifiType at -1, no icon or label is selected.
     */
    internal fun refreshTypeViews() {

        findViewById<ImageView>(R.id.iv_type_gs).isSelected = wifiType == 0;
        findViewById<TextView>(R.id.tv_type_gs).isSelected = wifiType == 0;

        findViewById<ImageView>(R.id.iv_type_jt).isSelected = wifiType == 1;
        findViewById<TextView>(R.id.tv_type_jt).isSelected = wifiType == 1;
        findViewById<ImageView>(R.id.iv_type_sc).isSelected = wifiType == 2;
        findViewById<TextView>(R.id.tv_type_sc).isSelected = wifiType == 2;


        findViewById<ImageView>(R.id.iv_type_qt).isSelected = wifiType == 3;
        findViewById<TextView>(R.id.tv_type_qt).isSelected = wifiType == 3;
    }


    /**
     * Checks remarks, name, password and type in that order, shows a toast and stops at the first
     * missing one; nothing is written until all of them pass.
     */
    internal fun saveWifi() {

        val remarks = findViewById<EditText>(R.id.et_remarks).text.toString();
        if (remarks.isEmpty()) {
            ToastUtils.showLong("请输入备注");
            return;
        }
        val name = findViewById<EditText>(R.id.et_name).text.toString();
        if (name.isEmpty()) {
            ToastUtils.showLong("请输入wifi名称");
            return;
        }
        val password = findViewById<EditText>(R.id.et_password).text.toString();
        if (password.isEmpty()) {
            ToastUtils.showLong("请输入wifi密码");
            return;
        }

        if (wifiType == -1) {

            ToastUtils.showLong("请选择wifi地点");
            return;
        }
        var wifiPassword = WifiPassword();
        wifiPassword.remarks = findViewById<EditText>(R.id.et_remarks).text.toString();
        wifiPassword.name = findViewById<EditText>(R.id.et_name).text.toString();
        wifiPassword.password = findViewById<EditText>(R.id.et_password).text.toString();
        wifiPassword.type = wifiType;

        // Null or empty means nothing has been saved yet.
        val passwordList = Settings.getString("password_list");
        if (passwordList.isNullOrEmpty()) {

            // The first stored entry always gets id 1, whatever passwordId holds.
            wifiPassword.id = 1;
            val list: MutableList<WifiPassword> = mutableListOf();

            list.add(wifiPassword)
            Settings.put("password_list", Gson().toJson(list));

            ToastUtils.showLong("保存成功");
            finish()


        } else {

            // The TypeToken keeps the generic element type, so Gson builds WifiPassword objects
            // instead of maps.
            val type = object : TypeToken<List<WifiPassword>>() {}.type
            val fromJson: MutableList<WifiPassword> =
                Gson().fromJson<MutableList<WifiPassword>?>(passwordList, type) as MutableList<WifiPassword>;

            // An entry with the current id is updated, otherwise a new one is appended
            val find = fromJson.find { it.id == passwordId }
            // An edit copies the four fields onto the stored object in place and keeps its id,
            // then the whole list is written back.
            if (find != null) {

                find.remarks = wifiPassword.remarks
                find.name = wifiPassword.name
                find.password = wifiPassword.password
                find.type = wifiPassword.type

                Settings.put("password_list", Gson().toJson(fromJson));
                ToastUtils.showLong("保存成功");
                finish()

            }else{
                // The 30-entry cap applies only to appends; updates still go through when the list
                // is full.
                if (fromJson.size >= 30) {

                    ToastUtils.showLong("最多添加30个");
                    return;
                }
                // The new id is one past the largest existing id, so ids stay unique even with
                // gaps. For example, ids 3, 7 and 5 give maxId 7 and a new id of 8.
                var maxId = 0;
                fromJson.forEach {
                    if (it.id!! > maxId) {
                        maxId = it.id!!;
                    }
                };

                wifiPassword.id = maxId + 1;
                fromJson.add(wifiPassword)
                Settings.put("password_list", Gson().toJson(fromJson));

                ToastUtils.showLong("保存成功");
                finish()
            }

        }


    }


    /**
     * Fills the form from the stored entry whose id equals passwordId. If the list is empty or no
     * id matches, the form stays blank and wifiType stays -1.
     */
    private fun loadPassword() {
        val passwordList = Settings.getString("password_list");
        if (!passwordList.isNullOrEmpty()) {
            val type = WifiPasswordListToken().type
            val fromJson: List<WifiPassword>? =
                Gson().fromJson<List<WifiPassword>>(passwordList, type);
            fromJson?.find { it.id == passwordId }?.let {

                findViewById<EditText>(R.id.et_remarks).text = Editable.Factory.getInstance()
                    .newEditable(it.remarks);
                findViewById<EditText>(R.id.et_name).text = Editable.Factory.getInstance()
                    .newEditable(it.name);
                findViewById<EditText>(R.id.et_password).text = Editable.Factory.getInstance()
                    .newEditable(it.password);

                // Mirrors refreshTypeViews for the loaded type, then stores it in wifiType so a
                // save without tapping again keeps that type.
                findViewById<ImageView>(R.id.iv_type_gs).isSelected = it.type == 0;
                findViewById<TextView>(R.id.tv_type_gs).isSelected = it.type == 0

                findViewById<ImageView>(R.id.iv_type_jt).isSelected = it.type == 1;
                findViewById<TextView>(R.id.tv_type_jt).isSelected = it.type == 1
                findViewById<ImageView>(R.id.iv_type_sc).isSelected = it.type == 2;
                findViewById<TextView>(R.id.tv_type_sc).isSelected = it.type == 2
                findViewById<ImageView>(R.id.iv_type_qt).isSelected = it.type == 3;
                findViewById<TextView>(R.id.tv_type_qt).isSelected = it.type == 3
                this.wifiType = it.type;

            };
        }
    }

    /**
     * Nothing is loaded here; loadPassword runs from initViews.
     */
    override fun initData() {
    }

}
