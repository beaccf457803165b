/*
 * Shows the details of one business card, fetched by the "id" extra of the launching intent.
 * initView2 builds the request URL and loadDetail sends it. The JSON text goes to showDetail,
 * which fills the views and sets the shared card field. Fields that hold several comma-separated
 * values show the first value in the fixed view and add the rest as extra rows through
 * addContactItem. Tapping a value or the delete button opens a popup through showPopup. Its click
 * listener is handed the type string and the text, and the package-visible helpers (dialNumber,
 * sendEmail, openWebsite, deleteCard) carry out the actions.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CardDetailBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

public class BusinessCardDetail extends BaseActivity implements View.OnClickListener {
    /**
     * The popup built by the latest showPopup call. onClick checks whether it is showing so that a
     * second tap closes it instead of opening another.
     */
    PopupWindow newpop;
    /**
     * Holds the launching intent at first, then is overwritten by the edit, website and dial
     * intents. Code that needs the card id calls getIntent() instead of reading this field.
     */
    Intent intent;
    /**
     * Built once in initView2 from the id extra, and read by loadDetail.
     */
    private String url;
    private CardDetailBean detailBean;
    /**
     * Null until showDetail runs. onClick and showPopup test it before reading contact data.
     */
    private CardDetailBean.ListBean card;
    @ViewInject(R.id.tv_card_name)
    private TextView tvname;
    @ViewInject(R.id.tv_detail_name)
    private TextView tvDetailName;
    @ViewInject(R.id.tv_detail_position)
    private TextView tvDetailPosition;
    @ViewInject(R.id.tv_detail_company)
    private TextView tvDetailCompany;
    @ViewInject(R.id.tv_detail_create_time)
    private TextView tvDetailCreateTime;
    @ViewInject(R.id.ll_phone_number)
    private LinearLayout llPhoneNumber;
    @ViewInject(R.id.tv_card_name_edit)
    private TextView tvNameEdit;
    @ViewInject(R.id.tv_phone_number)
    private TextView tvPhoneNumber;
    @ViewInject(R.id.tv_job_number)
    private TextView tvJobNumber;
    @ViewInject(R.id.ll_job_number)
    private LinearLayout llJobNumber;
    @ViewInject(R.id.tv_job_fax)
    private TextView tvJobFax;
    @ViewInject(R.id.ll_job_fax)
    private LinearLayout llJobFax;
    @ViewInject(R.id.tv_email)
    private TextView tvEmail;
    @ViewInject(R.id.ll_email)
    private LinearLayout llEmail;
    @ViewInject(R.id.tv_connect_address)
    private TextView tvConnectAddress;
    @ViewInject(R.id.ll_connect_address_title)
    private LinearLayout llConnectAddressTitle;
    @ViewInject(R.id.tv_website)
    private TextView tvWebsite;
    @ViewInject(R.id.ll_website)
    private LinearLayout llWebsite;
    @ViewInject(R.id.iv_back_card_name)
    private ImageView ivBackCardName;
    @ViewInject(R.id.iv_card)
    private ImageView ivCard;
    @ViewInject(R.id.rl_bigface)
    private RelativeLayout rlBigface;
    @ViewInject(R.id.iv_bigface)
    private ImageView ivBigface;
    @ViewInject(R.id.sl_card_detail)
    private ScrollView slCardDetail;
    @ViewInject(R.id.tv_job_number_title)
    private TextView tvJobNumberTitle;
    @ViewInject(R.id.tv_job_fax_title)
    private TextView tvJobFaxTitle;
    @ViewInject(R.id.ll_email_title)
    private LinearLayout llEmailTitle;
    @ViewInject(R.id.ll_postcode_title)
    private LinearLayout llPostCode;
    @ViewInject(R.id.ll_website_title)
    private LinearLayout llWebsiteTitle;
    @ViewInject(R.id.btn_delete)
    private Button btnDelete;
    @ViewInject(R.id.rl_ttlebar)
    private RelativeLayout rlTitle;
    @ViewInject(R.id.tv_postcode)
    private TextView tvPostcode;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card_detail;
    }

    @Override
    protected void initListener() {
        tvNameEdit.setOnClickListener(this);
        ivBackCardName.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivCard.setOnClickListener(this);
        rlBigface.setOnClickListener(this);
        tvPhoneNumber.setOnClickListener(this);
        tvJobNumber.setOnClickListener(this);
        tvJobFax.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvWebsite.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        // The URL must be assigned before loadDetail runs, because loadDetail reads the field
        // instead of taking a parameter.
        intent = getIntent();
        url = "http://www.card-service.example/ipaa/uh.php?g=Uh&m=Card&a=card_detail&id=" + intent.getStringExtra("id");
        loadDetail();
    }

    private void loadDetail() {
        // Waits up to 7000 ms per phase. The response is handled by a CardDetailCallback built
        // around this activity.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new CardDetailCallback(this));
    }

    /**
     * When data is null the detailBean from an earlier call is reused. Each multi-value field
     * follows one rule: a value of "111,222,333" puts "111" in the fixed view, and the loop runs
     * length - 1 = 2 times, adding rows for "222" and "333".
     */
    void showDetail(String data) {
        if (data != null) {
            detailBean = JsonUtil.fromJson(data, CardDetailBean.class);
        }
        card = detailBean.getList();
        tvname.setText(card.getUname());
        tvDetailName.setText(card.getUname());
        tvDetailPosition.setText(card.getPosition());
        // Only the first segment of the company is shown, so "A,B" displays "A".
        if (card.getCompany().contains(",")) {
            tvDetailCompany.setText(card.getCompany().split(",")[0]);
        } else {
            tvDetailCompany.setText(card.getCompany());
        }
        tvDetailCreateTime.setText(DateUtils2.formatTime(card.getDatetime()));
        // Unlike the fields below, the phone row has no empty check, so it stays visible even when
        // the value is empty.
        if (card.getPhone().contains(",")) {
            final String[] phones = card.getPhone().split(",");
            tvPhoneNumber.setText(phones[0]);
            // String.split drops trailing empty strings, so "111," yields one element and the loop
            // adds no extra row.
            for (int i = 0; i < phones.length - 1; i++) {
                addContactItem(llPhoneNumber, phones[i + 1], "move_call_phone");
            }
        } else {
            tvPhoneNumber.setText(card.getPhone());
        }
        // Only an exactly empty string hides the row. A value made of spaces is still shown.
        if (card.getTelphone().equals("")) {
            tvJobNumber.setVisibility(View.GONE);
            tvJobNumberTitle.setVisibility(View.GONE);
        } else {
            tvJobNumber.setVisibility(View.VISIBLE);
            tvJobNumberTitle.setVisibility(View.VISIBLE);
            if (card.getTelphone().contains(",")) {
                final String[] telephones = card.getTelphone().split(",");
                tvJobNumber.setText(telephones[0]);
                for (int i = 0; i < telephones.length - 1; i++) {
                    addContactItem(llJobNumber, telephones[i + 1], "move_call_telephone");
                }
            } else {
                tvJobNumber.setText(card.getTelphone());
            }
        }
        if (card.getFax().equals("")) {
            tvJobFax.setVisibility(View.GONE);
            tvJobFaxTitle.setVisibility(View.GONE);
        } else {
            tvJobFax.setVisibility(View.VISIBLE);
            tvJobFaxTitle.setVisibility(View.VISIBLE);
            if (card.getFax().contains(",")) {
                final String[] faxs = card.getFax().split(",");
                tvJobFax.setText(faxs[0]);
                for (int i = 0; i < faxs.length - 1; i++) {
                    addContactItem(llJobFax, faxs[i + 1], "move_call_fax");
                }
            } else {
                tvJobFax.setText(card.getFax());
            }
        }
        if (card.getEmail().equals("")) {
            llEmailTitle.setVisibility(View.GONE);
        } else {
            llEmailTitle.setVisibility(View.VISIBLE);
            if (card.getEmail().contains(",")) {
                final String[] emails = card.getEmail().split(",");
                tvEmail.setText(emails[0]);
                for (int i = 0; i < emails.length - 1; i++) {
                    addContactItem(llEmail, emails[i + 1], "move_email");
                }
            } else {
                tvEmail.setText(card.getEmail());
            }
        }
        // Address and postcode are shown whole, with no comma splitting.
        if (card.getAddress().equals("")) {
            llConnectAddressTitle.setVisibility(View.GONE);
        } else {
            llConnectAddressTitle.setVisibility(View.VISIBLE);
            tvConnectAddress.setText(card.getAddress());
        }
        if (card.getWebset().equals("")) {
            llWebsiteTitle.setVisibility(View.GONE);
        } else {
            llWebsiteTitle.setVisibility(View.VISIBLE);
            if (card.getWebset().contains(",")) {
                final String[] websites = card.getWebset().split(",");
                tvWebsite.setText(websites[0]);
                for (int i = 0; i < websites.length - 1; i++) {
                    addContactItem(llWebsite, websites[i + 1], "move_open_website");
                }
            } else {
                tvWebsite.setText(card.getWebset());
            }
        }
        if (card.getPostcode().equals("")) {
            llPostCode.setVisibility(View.GONE);
        } else {
            llPostCode.setVisibility(View.VISIBLE);
            tvPostcode.setText(card.getPostcode());
            // The asterisks around the postcode make any leading or trailing spaces visible in the
            // log.
            Log.e("tvpost", "**" + card.getPostcode() + "**");
        }
        // The small card image is filled last, after every text field.
        loadCardImage(ivCard, card);
    }

    /**
     * Builds the full image URL from the fixed host plus the card's pic path and looks it up in
     * the ImageLoader disk cache. If the lookup throws, the stack trace is printed and the file
     * stays null, which is then treated the same as a cache miss.
     */
    private void loadCardImage(ImageView imageView, CardDetailBean.ListBean card) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        File cacheImageFile = null;
        try {
            cacheImageFile = imageLoader.getDiskCache().get(CacheKeyUtil.keyFor("http://www.card-service.example" + card.getPic()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheImageFile == null || !cacheImageFile.exists()) {//若图片不存在，则加载图片
            imageLoader.displayImage("http://www.card-service.example" + card.getPic(), imageView,
                    MyApp.instance.displayOptions);
        } else {
            // On a cache hit the file path is parsed as a Uri and set directly, so no network load
            // takes place.
            imageView.setImageURI(Uri.parse(cacheImageFile.getAbsolutePath()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_card_name:
                finish();
                break;
            // Passes the same id to the edit screen. finish removes this screen, so going back
            // does not return to the old details.
            case R.id.tv_card_name_edit:
                intent = new Intent(BusinessCardDetail.this, BusinessCardChange.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                finish();
                break;
            // Shows the enlarged image in place of the scroll view. Nothing happens before the
            // details have loaded and card is still null.
            case R.id.iv_card:
                if (card == null) {
                    break;
                }
                slCardDetail.setVisibility(View.GONE);
                rlBigface.setVisibility(View.VISIBLE);
                loadCardImage(ivBigface, card);
                break;
            // Each contact tap toggles the popup: it closes one that is showing, and otherwise
            // opens one with a type string that matches a branch in showPopup.
            case R.id.tv_phone_number:
                if (newpop != null && newpop.isShowing()) {
                    newpop.dismiss();
                } else {
                    if (newpop != null && newpop.isShowing()) {
                        newpop.dismiss();
                    } else {
                        showPopup(null, "call_phone");
                    }
                }
                break;
            case R.id.tv_job_number:
                if (newpop != null && newpop.isShowing()) {
                    newpop.dismiss();
                } else {
                    if (newpop != null && newpop.isShowing()) {
                        newpop.dismiss();
                    } else {
                        showPopup(null, "call_telephone");
                    }
                }
                break;
            case R.id.tv_job_fax:
                if (newpop != null && newpop.isShowing()) {
                    newpop.dismiss();
                } else {
                    if (newpop != null && newpop.isShowing()) {
                        newpop.dismiss();
                    } else {
                        showPopup(null, "call_fax");
                    }
                }
                break;
            case R.id.tv_email:
                if (newpop != null && newpop.isShowing()) {
                    newpop.dismiss();
                } else {
                    if (newpop != null && newpop.isShowing()) {
                        newpop.dismiss();
                    } else {
                        showPopup(null, "send_email");
                    }
                }
                break;
            case R.id.tv_website:
                if (newpop != null && newpop.isShowing()) {
                    newpop.dismiss();
                } else {
                    if (newpop != null && newpop.isShowing()) {
                        newpop.dismiss();
                    } else {
                        showPopup(null, "open_website");
                    }
                }
                break;
            case R.id.btn_delete:
                if (newpop != null && newpop.isShowing()) {
                    newpop.dismiss();
                } else {
                    if (newpop != null && newpop.isShowing()) {
                        newpop.dismiss();
                    } else {
                        showPopup(null, "delete");
                    }
                }
                break;
            // Reverses the enlarge step and reloads the small image view from the same cache or
            // URL.
            case R.id.rl_bigface:
                slCardDetail.setVisibility(View.VISIBLE);
                rlBigface.setVisibility(View.GONE);
                loadCardImage(ivCard, card);
                break;
        }

    }

    //创建并显示Popupwindow
    void showPopup(TextView v, String type) {
        // Returns early only when card is null, no row view was given and the type is not
        // "delete". The main-row types read card, the "move_" types read v, and "delete" needs
        // neither.
        if (card == null && v == null && !"delete".equals(type)) {
            return;
        }
        View popup = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.popview_card_delete, null);
        TextView tvdel = (TextView) popup.findViewById(R.id.tv_card_delete);
        TextView tvdis = (TextView) popup.findViewById(R.id.tv_card_dismiss);
        // tvdel shows either a fixed label or the value the action will use. For main rows this is
        // the first comma segment, so a phone of "111,222" shows "111".
        if ("delete".equals(type)) {
            tvdel.setText("删除名片");
        } else if ("call_phone".equals(type)) {
            if (card.getPhone().contains(",")) {
                tvdel.setText(card.getPhone().split(",")[0]);
            } else {
                tvdel.setText(card.getPhone());
            }
        } else if ("call_telephone".equals(type)) {
            if (card.getTelphone().contains(",")) {
                tvdel.setText(card.getTelphone().split(",")[0]);
            } else {
                tvdel.setText(card.getTelphone());
            }
        } else if ("call_fax".equals(type)) {
            if (card.getFax().contains(",")) {
                tvdel.setText(card.getFax().split(",")[0]);
            } else {
                tvdel.setText(card.getFax());
            }
        } else if ("send_email".equals(type)) {
            if (card.getEmail().contains(",")) {
                tvdel.setText(card.getEmail().split(",")[0]);
            } else {
                tvdel.setText(card.getEmail());
            }
        } else if ("open_website".equals(type)) {
            if (card.getWebset().contains(",")) {
                tvdel.setText(card.getWebset().split(",")[0]);
            } else {
                tvdel.setText(card.getWebset());
            }
        } else if ("move_call_phone".equals(type)) {
            tvdel.setText(v.getText().toString());
        } else if ("move_call_telephone".equals(type)) {
            tvdel.setText(v.getText().toString());
        } else if ("move_call_fax".equals(type)) {
            tvdel.setText(v.getText().toString());
        } else if ("move_email".equals(type)) {
            tvdel.setText(v.getText().toString());
        } else if ("move_open_website".equals(type)) {
            tvdel.setText(v.getText().toString());
        }
        // A full-screen popup whose 0xb0000000 ARGB background is translucent black, dimming the
        // screen behind the two items.
        newpop = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        newpop.setTouchable(true);
        newpop.setOutsideTouchable(true);
        newpop.setTouchInterceptor(new PopupTouchListener(BusinessCardDetail.this));
        newpop.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        newpop.setBackgroundDrawable(cd);
        // getWidth returns the width given to the constructor, MATCH_PARENT (-1), and -1 / 2 is 0
        // in integer division, so on a 1080-pixel-wide display xPos is 540.
        int xPos = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2
                - newpop.getWidth() / 2;
        newpop.showAsDropDown(rlTitle, xPos, 0);
        // Listeners are attached after showing. The item listener receives the type, tvdel
        // (holding the chosen value) and the source row v, which is null for main rows.
        tvdel.setOnClickListener(new PopupItemClickListener(BusinessCardDetail.this, type, tvdel, v));
        tvdis.setOnClickListener(new PopupDismissClickListener2(this));
    }

    void openWebsite(TextView v) {
        Uri uri;
        if (v.getText().toString().trim().contains("http")) {
            uri = Uri.parse(v.getText().toString().trim());
        } else {
            uri = Uri.parse("http://" + v.getText().toString().trim());
        }
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Opens a chooser for an ACTION_SENDTO mailto intent. The same address is also placed in the
     * CC extra, and the subject and body are fixed strings.
     */
    void sendEmail(TextView v) {
        Uri uri = Uri.parse("mailto:" + v.getText().toString());
        String[] email = {v.getText().toString()};
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分"); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分"); // 正文
        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
     */
    final void dialNumber(TextView v) {
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + v.getText().toString()));
        startActivity(intent);
    }

    /**
     * Appends a new 15-size TextView with a 5-dip top margin below the fixed view in the given
     * layout. Its click listener gets the row itself and the "move_" action, so showPopup can read
     * the row text.
     */
    private void addContactItem(LinearLayout layout, String item, final String aciton) {
        TextView itemTv = new TextView(this);
        final TextView finalTvItem = itemTv;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtil.dip2px(this, 5.0F), 0, 0);
        itemTv.setLayoutParams(params);
        itemTv.setText(item);
        itemTv.setTextSize(15);
        itemTv.setTextColor(getResources().getColor(R.color.textcolor));
        layout.addView(itemTv);
        itemTv.setOnClickListener(new PopupOpenClickListener(this, finalTvItem, aciton));
    }

    /**
     * Sends a POST with the id in the query string. Read and write timeouts are longer than the
     * load's, at 10000 ms, and the result goes to a DeleteCardCallback built around this activity.
     */
    void deleteCard(String id) {
        OkHttpUtils
                .post()
                .url("http://www.card-service.example/ipaa/uh.php?g=Uh&m=Card&a=card_del&id=" + id)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new DeleteCardCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
