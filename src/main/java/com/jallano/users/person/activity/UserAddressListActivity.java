/*
 * Lists the current user's saved addresses in a RecyclerView. Depending on the is_choose extra, a
 * tapped address is either handed back to the caller or opened in AddMineAddressActivity.
 * loadAddressList posts AppConfig.userId, replaces the shared addressList with the response on the
 * main thread and tells UserAddressAdapter to redraw; the adapter and view holder read that field
 * directly. The list is fetched again on initData, on every onResume, and when a child activity
 * finishes with result code 1000, so returning from the add or edit screen shows current data.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.ShopAddressBean;
import com.jallano.users.common.bean.UserAddressBean;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.rxhttp.RxRquest;
import com.jallano.users.person.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

@Route(path = "/person/activity/UserAddressListActivity")
public class UserAddressListActivity extends BaseActivity {


    @Override
    protected void initData() {

        isSelect = getIntent().getBooleanExtra("isSelect", false);

        loadAddressList();


    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_address_list;
    }

    @Override
    protected void initView() {

        setStatusBarWhiteColor();

        //跳转过来类型 true为选择地址，false是管理地址
        isChoose = getIntent().getBooleanExtra("is_choose", false);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Rows are separated with the sh_line drawable instead of the platform's default divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.sh_line);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter holds no data of its own; it reads the activity's addressList, so swapping
        // that field and notifying is enough to refresh the rows.
        adapter = new UserAddressAdapter();
        recyclerView.setAdapter(adapter);
        addButton = findViewById(R.id.btnAdd);
        addButton.setOnClickListener(v -> openAddAddress());

        // The same header text is shown whether the screen was opened to pick or to manage an
        // address.
        initHeader("管理地址");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode: any child finishing with 1000 triggers a
        // reload, whichever request launched it.
        if (resultCode == 1000) {
            loadAddressList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers coming back from the edit screen, which bind starts with
        // startActivity and which therefore never reaches onActivityResult.
        loadAddressList();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private RecyclerView recyclerView;

    private TextView addButton;

    private UserAddressAdapter adapter;

    /**
     * Starts empty and is replaced by the server's list on each successful load; getItemCount
     * treats a null value as zero rows.
     */
    private List<UserAddressBean> addressList = new ArrayList<>();
    private List<ShopAddressBean> shopAddressList = new ArrayList<>();

    private boolean isChoose;

    private boolean isSelect = false;


    /**
     * Only on API 21 and up does this let the window draw the status bar background, turn off
     * translucency and paint the bar white; older devices keep their default bar.
     */
    public void setStatusBarWhiteColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    private void openAddAddress() {
        Intent intent = new Intent();
        intent.setClass(this, AddMineAddressActivity.class);
        // Request code 1000; the reload in onActivityResult depends on the child returning result
        // code 1000, not on this value.
        startActivityForResult(intent, 1000);

    }

    private void loadAddressList() {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);

        // Sends user_id as a form map through RxRquest.postMap, parses the body into a list of
        // UserAddressBean, and moves to the main thread so the adapter is notified on the UI
        // thread.
        RxRquest.postMap("http://app.example/Web/userIndex_getUser_addressList.do", params)
                .asResponse2List(UserAddressBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver2<List<UserAddressBean>>(true) {
                    @Override
                    public void onNext(@NonNull List<UserAddressBean> userAddressBeans) {
                        super.onNext(userAddressBeans);

                        // The whole list is replaced, not merged, so stale rows vanish even when
                        // the new list is shorter, and an empty response leaves no rows.
                        addressList = userAddressBeans;

                        refreshAdapter();
                    }
                });
    }


    /**
     * Fetches addresses for shopId with an HTTP GET through RxHttp, stores them in
     * shopAddressList, then calls onShopAddressLoaded on the main thread.
     */
    private void loadShopAddressList(String shopId) {

        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);

        RxHttp.get("http://app.example/Web/shop_getShopAddList.do", params)
                .asResponse2List(ShopAddressBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver2<List<ShopAddressBean>>(true) {
                    @Override
                    public void onNext(@NonNull List<ShopAddressBean> userAddressBeans) {
                        super.onNext(userAddressBeans);

                        shopAddressList = userAddressBeans;

                        onShopAddressLoaded();
                    }
                });

    }

    private void onShopAddressLoaded() {
    }


    /**
     * Returns the bean under the key result with RESULT_OK and closes the screen. This works
     * because UserAddressBean is Serializable, as the putSerializable call in bind also relies on.
     */
    private void returnSelectedAddress(UserAddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("result", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    public class UserAddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull AddressViewHolder holder, final int position) {
            holder.bind(addressList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so a null response does not crash the RecyclerView.
            return addressList == null ? 0 : addressList.size();
        }

        @androidx.annotation.NonNull
        @Override
        public AddressViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            // Inflates item_user_address against parent without attaching it, because RecyclerView
            // attaches the row itself.
            return new AddressViewHolder(LayoutInflater.from(UserAddressListActivity.this).inflate(R.layout.item_user_address, parent, false));
        }
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {
        public AddressViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            phoneText = itemView.findViewById(R.id.tvPhone);
            extraText = itemView.findViewById(R.id.tv0);
            nameText = itemView.findViewById(R.id.tvName);
            addressText = itemView.findViewById(R.id.tvAddress);
            selectIcon = itemView.findViewById(R.id.ivSelect);
        }

        private TextView phoneText;
        private TextView extraText;
        private TextView nameText;
        private TextView addressText;

        private ImageView selectIcon;

        public void bind(UserAddressBean bean, int position) {

            nameText.setText(bean.getAddress_person());
            phoneText.setText(bean.getAddress_phone());
            addressText.setText(bean.getAddress_detail());

            itemView.setOnClickListener(view -> {

                // Pick mode returns the tapped address and finishes. Manage mode opens
                // AddMineAddressActivity with the bean under the key UserAddressBean.
                if (isChoose) {
                    returnSelectedAddress(bean);
                } else {
                    Intent intent = new Intent();

                    intent.setClass(UserAddressListActivity.this, AddMineAddressActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserAddressBean", bean);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }

                adapter.notifyDataSetChanged();
            });

        }
    }
}
