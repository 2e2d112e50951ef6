/*
 * Lets the user add a delivery address, or edit one passed in under the "UserAddressBean" extra,
 * and submit it through UserApi.updateUserAddress. initView fills the form from a passed address,
 * and init wires the default-address toggle and the submit button. submitAddress validates the
 * fields, builds the request map, and on success returns RESULT_OK and finishes. One call serves
 * both adding and editing; an address_id in the map is what marks an edit.
 */
package com.jallano.users.person.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.UserAddressBean;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class AddMineAddressActivity extends BaseActivity {

    private EditText et0;
    private EditText et1;
    private EditText et2;
    private EditText et3;
    private EditText et4;
    private RelativeLayout rel_set;
    private ImageView img_check;
    private TextView txt_commit;

    /**
     * Sent as address_is_default: 1 for default, 0 for not. A new address starts at 1; an edited
     * address takes its stored value in initView.
     */
    private int setValue = 1;

    /**
     * Non-null only when editing; its presence decides whether address_id goes into the request.
     */
    private UserAddressBean userAddressBean;

    String id;

    /**
     * 监听
     *
     */
    private void init() {
        rel_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag between 1 and 0 and swaps the check icon to match the
                // value that will be sent.
                if (setValue == 1) {
                    setValue = 0;
                    img_check.setImageResource(R.mipmap.unset);
                } else {
                    setValue = 1;
                    img_check.setImageResource(R.mipmap.set);
                }
            }
        });

        txt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
    }

    /**
     * 提交收件地址
     *
     */
    public void submitAddress() {
        // Fields are checked in the order region, detail, person, phone. The first empty one shows
        // its prompt and stops the submit, so each tap shows at most one prompt. TextUtils.isEmpty
        // only rejects zero-length text, so a field holding spaces passes.
        String region = et0.getText().toString();
        if (TextUtils.isEmpty(region)) {
            showToast("请填写收货地区");
            return;
        }
        String detail = et1.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            showToast("请填写收货地址详情");
            return;
        }
        String person = et3.getText().toString();
        if (TextUtils.isEmpty(person)) {
            showToast("请填写收货人名称");
            return;
        }
        String phone = et4.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写联系电话");
            return;
        }
        // Every value goes in as a string; the ints are converted with + "", so a default flag of
        // 0 is sent as "0".
        Map map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        if (userAddressBean != null) {
            // Added only when editing, so an address with id 12 sends address_id "12"; without it,
            // the map carries no address id at all.
            map.put("address_id", userAddressBean.getAddress_id() + "");
        }
        map.put("address_region", region);
        map.put("address_detail", detail);
        map.put("address_person", person);
        map.put("address_phone", phone);
        map.put("address_is_default", setValue + "");
        ((ObservableLife) UserApi.updateUserAddress(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this)))
                .subscribe(new LoadingObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull String s) {
                        ToastUtils.showLong("添加成功！");
                        // RESULT_OK is set only here, after the server replies, so leaving with
                        // back gives the caller the default cancelled result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_mine_address;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        initHeader("添加地址");
        et0 = findViewById(R.id.et0);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        rel_set = findViewById(R.id.rel_set);
        img_check = findViewById(R.id.img_check);
        txt_commit = findViewById(R.id.txt_commit);

        // When the intent carries a serialised address, the form switches to edit mode and is
        // pre-filled with its fields and default flag.
        userAddressBean = (UserAddressBean) getIntent().getSerializableExtra("UserAddressBean");
        if (userAddressBean != null) {
            et0.setText(userAddressBean.getAddress_region());
            et1.setText(userAddressBean.getAddress_detail());
            et3.setText(userAddressBean.getAddress_person());
            et4.setText(userAddressBean.getAddress_phone());
            setValue = userAddressBean.getAddress_is_default();
            // The icon follows the loaded flag: 1 shows the set image, any other value shows the
            // unset image.
            img_check.setImageResource(setValue == 1 ? R.mipmap.set : R.mipmap.unset);
        }
        // init runs last because its listeners use rel_set, img_check and txt_commit, which are
        // bound just above.
        init();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }
}
