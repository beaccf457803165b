/*
 * Loads an existing business card by the id passed in the starting intent, fills an edit form from
 * it, and posts the edited values back. initView2 builds the detail URL and requests it.
 * showCardDetail takes the JSON text, puts the first comma-separated value of each multi-valued
 * field in its fixed input, and adds a dynamic row for each remaining value. Rows added there or
 * by the add buttons in onClick are tracked in per-field lists, which collectInput joins back into
 * comma-separated strings for saveCard. buildFieldRow creates each row, and the lists stay null
 * until a row of that kind is first needed.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CardDetailBean;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class BusinessCardChange extends BaseActivity implements View.OnClickListener{

    /**
     * name and the other String fields hold the values last gathered by collectInput, and these
     * are what saveCard sends.
     */
    String name = "";
    private LinearLayout phoneContainer;
    private LinearLayout telephoneContainer;
    private LinearLayout faxContainer;
    private LinearLayout emailContainer;
    private LinearLayout websiteContainer;
    private LinearLayout positionContainer;
    private TextView saveView;
    String phone = "";
    @ViewInject(R.id.view2)
    private View divider;
    private LinearLayout extraPositionContainer;
    private ImageView removePositionImage;
    ImageView addPositionImage;
    private EditText extraPositionInput;

    /**
     * Dynamic inputs for each field, in creation order; each list is null until its first row is
     * added, and collectInput skips a null list.
     */
    private ArrayList<EditText> extraPhones;
    private ArrayList<EditText> extraTelephones;
    private ArrayList<EditText> extraFaxes;
    private ArrayList<EditText> extraEmails;
    private ArrayList<EditText> extraWebsites;
    private ArrayList<EditText> extraPositions;
    private ImageView addPhoneImage;
    private ImageView addTelephoneImage;
    private ImageView addFaxImage;
    private ImageView addEmailImage;
    private ImageView addWebsiteImage;
    String company= "";
    String position= "";
    private EditText nameInput;
    private EditText phoneInput;
    private EditText companyInput;
    private EditText positionInput;
    private EditText addressInput;
    private EditText telephoneInput;
    private EditText faxInput;
    private EditText emailInput;
    private EditText websiteInput;
    private EditText postcodeInput;
    String address = "";
    String telephone = "";
    String fax= "";
    String email= "";
    String website = "";
    String postcode= "";
    private ImageView backImage;
    private Intent intent;
    /**
     * Built once in initView2 from the intent's id extra.
     */
    private String requestUrl;
    /**
     * Last parsed reply; a later call to showCardDetail with a null result redraws the form from
     * it.
     */
    private CardDetailBean cardDetail;
    /**
     * Used as the view id of every dynamic label; the shown code never changes it, which still
     * places inputs correctly because RIGHT_OF resolves against siblings inside a single row's
     * RelativeLayout.
     */
    private int nextLabelId = 1;


    @Override
    protected void beforeInit() {
        // findViewById searches only the content view already set, so these lookups rely on the
        // layout from getLayoutId being in place before beforeInit runs.
        this.nameInput = (EditText) findViewById(R.id.et_xm);
        this.positionInput = (EditText) findViewById(R.id.et_zw);
        this.extraPositionInput = (EditText) findViewById(R.id.et_zw2);
        this.removePositionImage = (ImageView) findViewById(R.id.iv_zw2);
        this.phoneInput = (EditText) findViewById(R.id.et_sj);
        this.companyInput = (EditText) findViewById(R.id.et_gs);
        this.addressInput = (EditText) findViewById(R.id.et_dz);
        this.telephoneInput = (EditText) findViewById(R.id.et_dh);
        this.faxInput = (EditText) findViewById(R.id.et_cz);
        this.emailInput = (EditText) findViewById(R.id.et_dzyx);
        this.websiteInput = (EditText) findViewById(R.id.et_wz);
        this.postcodeInput = (EditText) findViewById(R.id.et_yb);
        this.saveView = (TextView) findViewById(R.id.tv_card_save);
        this.backImage = (ImageView) findViewById(R.id.iv_back_business_card);
        this.extraPositionContainer = (LinearLayout) findViewById(R.id.ll_zw2);
        this.addPositionImage = (ImageView) findViewById(R.id.iv_add_zw);
        this.addPhoneImage = (ImageView) findViewById(R.id.iv_add_sj);
        this.addTelephoneImage = (ImageView) findViewById(R.id.iv_add_dh);
        this.addFaxImage = (ImageView) findViewById(R.id.iv_add_cz);
        this.addEmailImage = (ImageView) findViewById(R.id.iv_add_dzyx);
        this.addWebsiteImage = (ImageView) findViewById(R.id.iv_add_wz);
        this.phoneContainer = (LinearLayout) findViewById(R.id.ll_root_sj);
        this.telephoneContainer = (LinearLayout) findViewById(R.id.ll_root_dh);
        this.faxContainer = (LinearLayout) findViewById(R.id.ll_root_cz);
        this.emailContainer = (LinearLayout) findViewById(R.id.ll_root_dzyx);
        this.websiteContainer = (LinearLayout) findViewById(R.id.ll_root_wz);
        this.positionContainer = (LinearLayout) findViewById(R.id.ll_root_zw);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card_change;
    }

    @Override
    protected void initListener() {
        this.addPositionImage.setOnClickListener(this);
        this.addPhoneImage.setOnClickListener(this);
        this.addTelephoneImage.setOnClickListener(this);
        this.addFaxImage.setOnClickListener(this);
        this.addEmailImage.setOnClickListener(this);
        this.addWebsiteImage.setOnClickListener(this);
        this.removePositionImage.setOnClickListener(this);
        this.saveView.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        intent = getIntent();
        // The id extra is appended as-is; saveCard reads the same extra for the edit URL, so both
        // requests address the same card.
        requestUrl = "http://www.business.example/ipaa/uh.php?g=Uh&m=Card&a=card_detail&id=" + intent.getStringExtra("id");
        // 请求数据
        requestCardDetail();
    }

    private void requestCardDetail(){
        // Connect, read and write all time out after 7000 ms, and the reply is handled by
        // BusinessCardChangeCallback.
        OkHttpUtils.get()
                .url(this.requestUrl)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new BusinessCardChangeCallback(this));
    }

    /**
     * Takes the raw JSON reply text; with a null argument it skips parsing and reuses the
     * cardDetail already held.
     */
    final void showCardDetail(String result){
        if (result != null) {
            this.cardDetail = JsonUtil.fromJson(result, CardDetailBean.class);
        }

        // Each getter's value below is used directly with contains, so every field of the list
        // must be non-null.
        CardDetailBean.ListBean list =this.cardDetail.getList();

        this.nameInput.setText(list.getUname());

        // Only the first two comma-separated parts are used. For "Manager,Sales", Manager goes in
        // the main input, one row holding Sales is added with action "dismiss", and the add button
        // is hidden; a third part would not appear.
        if(list.getPosition().contains(",")) {
            String[] positionArray = list.getPosition().split(",");
            this.positionInput.setText(positionArray[0]);

            if (extraPositions == null) {
                extraPositions = new ArrayList<EditText>();
            }
            this.addFieldRow(this.positionContainer, "职务/部门", positionArray[1], this.extraPositions, "dismiss");
            this.addPositionImage.setVisibility(View.GONE);

        }else {
            this.positionInput.setText(list.getPosition());
            this.addPositionImage.setVisibility(View.VISIBLE);
        }

        // Company has a single input, so only the part before the first comma is shown.
        if (list.getCompany().contains(",")) {
            this.companyInput.setText(list.getCompany().split(",")[0]);
        }else {
            this.companyInput.setText(list.getCompany());
        }

        // Each part after the first gets its own row: "138,139,137" gives the main input 138 and
        // two extra rows. String.split drops trailing empty parts, so "138," contains a comma yet
        // yields one element and adds no row.
        if(list.getPhone().contains(",")){
            String[] phoneArray=list.getPhone().split(",");
            this.phoneInput.setText(phoneArray[0]);
            if (this.extraPhones == null) {
                this.extraPhones = new ArrayList<EditText>();
            }
            for (int i = 0; i < phoneArray.length - 1; i++) {
                this.addFieldRow(this.phoneContainer, "手       机",phoneArray[i + 1], this.extraPhones, "");
            }
        }else {
            this.phoneInput.setText(list.getPhone());
        }

        this.addressInput.setText(list.getAddress());

        // Telephone, fax, email and website repeat the phone pattern, each feeding its own list
        // and container.
        if(list.getTelphone().contains(",")){
            String[] telArray=list.getTelphone().split(",");
            this.telephoneInput.setText(telArray[0]);
            if (this.extraTelephones == null) {
                this.extraTelephones = new ArrayList<EditText>();
            }
            for (int i = 0; i < telArray.length - 1; i++) {
                this.addFieldRow(this.telephoneContainer, "电       话", telArray[i + 1], this.extraTelephones, "");
            }
        }else {
            this.telephoneInput.setText(list.getTelphone());
        }

        if(list.getFax().contains(",")){
            String[] faxArray=list.getFax().split(",");
            this.faxInput.setText(faxArray[0]);
            if (this.extraFaxes == null) {
                this.extraFaxes = new ArrayList<EditText>();
            }
            for (int i = 0; i < faxArray.length - 1; i++) {
                this.addFieldRow(this.faxContainer, "传       真", faxArray[i + 1], this.extraFaxes, "");
            }
        }else {
            this.faxInput.setText(list.getFax());
        }

        if(list.getEmail().contains(",")){
            String[] emailArray=list.getEmail().split(",");
            this.emailInput.setText(emailArray[0]);
            if (this.extraEmails == null) {
                this.extraEmails = new ArrayList<EditText>();
            }
            for (int i = 0; i < emailArray.length - 1; i++) {
                this.addFieldRow(this.emailContainer, "电子邮箱", emailArray[i + 1], this.extraEmails, "");
            }
        }else {
            this.emailInput.setText(list.getEmail());
        }

        if(list.getWebset().contains(",")){
            String[] websiteArray = list.getWebset().split(",");
            this.websiteInput.setText(websiteArray[0]);
            if (this.extraWebsites == null) {
                this.extraWebsites = new ArrayList<EditText>();
            }
            for (int i = 0; i < websiteArray.length - 1; i++) {
                this.addFieldRow(this.websiteContainer, "网       址", websiteArray[i + 1], this.extraWebsites, "");
            }
        }else {
            this.websiteInput.setText(list.getWebset());
        }

        // Postcode is shown as a single value without splitting.
        this.postcodeInput.setText(list.getPostcode());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back_business_card:
                this.finish();
                break;

            case R.id.tv_card_save:
                this.saveCard();
                break;

            // Clears the fixed second position input and drops the whole position list, so
            // collectInput stops reading any dynamic position rows; the add button is shown again.
            case R.id.iv_zw2:
                this.addPositionImage.setVisibility(View.VISIBLE);
                this.extraPositionInput.setText("");
                this.extraPositions = null;
                break;
            case R.id.iv_add_zw:
                // Hiding the add button means it can add at most one position row while it stays
                // hidden.
                this.addPositionImage.setVisibility(View.GONE);
                if (this.extraPositions == null) {

                    this.extraPositions = new ArrayList<EditText>();
                }
                this.addFieldRow(this.positionContainer, "职务/部门", "", this.extraPositions, "dismiss");
                break;
            case R.id.iv_add_sj:
                // Each add button creates its list on first use and then appends an empty row to
                // the matching container.
                if (this.extraPhones == null) {

                    this.extraPhones = new ArrayList<EditText>();
                }

                this.addFieldRow(this.phoneContainer, "手       机", "", this.extraPhones, "");
                break;
            case R.id.iv_add_dh:
                if (this.extraTelephones == null) {

                    this.extraTelephones = new ArrayList<EditText>();
                }

                this.addFieldRow(this.telephoneContainer, "电       话", "", this.extraTelephones, "");
                break;
            case R.id.iv_add_cz:
                if (this.extraFaxes == null) {

                    this.extraFaxes = new ArrayList<EditText>();
                }

                this.addFieldRow(this.faxContainer, "传       真", "", this.extraFaxes, "");
                break;
            case R.id.iv_add_dzyx:
                if (this.extraEmails == null) {

                    this.extraEmails = new ArrayList<EditText>();
                }

                this.addFieldRow(this.emailContainer, "电子邮箱", "", this.extraEmails, "");
                break;
            case R.id.iv_add_wz:
                if (this.extraWebsites == null) {

                    this.extraWebsites = new ArrayList<EditText>();
                }

                this.addFieldRow(this.websiteContainer, "网       址", "", this.extraWebsites, "");
                break;


            default:
                break;
        }
    }

    private void saveCard() {

        // Reads all inputs first, so the name check below sees the current trimmed text.
        collectInput();

        if (!name.equals("")) {

            // Name is the only required field. Each multi-valued field is sent as its joined
            // comma-separated string, and twitter is always sent empty. The connect timeout is
            // 7000 ms, the read and write timeouts are 10000 ms, and the reply goes to
            // SaveCardCallback.
            OkHttpUtils.post()
                    .addParams("uname", name.trim())
                    .url("http://www.business.example/ipaa/uh.php?g=Uh&m=Card&a=card_edit&id=" + this.intent.getStringExtra("id"))
                    .addParams("position", this.position)
                    .addParams("phone", this.phone)
                    .addParams("company", this.company)
                    .addParams("address", this.address)
                    .addParams("telphone", this.telephone)
                    .addParams("fax", this.fax)
                    .addParams("email", this.email)
                    .addParams("webset", this.website)
                    .addParams("twitter", "")
                    .addParams("postcode",this.postcode)
                    .build()
                    .connTimeOut(7000)
                    .readTimeOut(10000)
                    .writeTimeOut(10000)
                    .execute(new SaveCardCallback(this));

        } else if (this.name.equals("")) {

            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Rebuilds every field string from the inputs, appending each non-empty trimmed extra input
     * after a comma, in list order: a main phone of 138 with extras "" and " 139 " gives
     * "138,139". Company, address and postcode have no extras and are taken as typed, trimmed.
     */
    private void collectInput() {

        this.name = this.nameInput.getText().toString().trim();

        this.position = this.positionInput.getText().toString().trim();

        if (this.extraPositions != null) {
            for (int i = 0; i < this.extraPositions.size(); i++) {
                String tmp = this.extraPositions.get(i).getText().toString().trim();
                if (!TextUtils.isEmpty(tmp)) {
                    this.position = this.position + "," + tmp;
                }
            }
        }

        this.phone = this.phoneInput.getText().toString().trim();

        if (this.extraPhones != null) {
            for (int i = 0; i < this.extraPhones.size(); i++) {
                String tmp = this.extraPhones.get(i).getText().toString().trim();
                if (!TextUtils.isEmpty(tmp)) {
                    this.phone = this.phone + "," + tmp;
                }
            }
        }

        this.telephone = this.telephoneInput.getText().toString().trim();

        if (this.extraTelephones != null) {
            for (int i = 0; i < this.extraTelephones.size(); i++) {
                String tmp = this.extraTelephones.get(i).getText().toString().trim();
                if (!TextUtils.isEmpty(tmp)) {
                    this.telephone = this.telephone + "," + tmp;
                }
            }
        }

        this.company = this.companyInput.getText().toString().trim();

        this.address = this.addressInput.getText().toString().trim();

        this.fax = this.faxInput.getText().toString().trim();

        if (this.extraFaxes != null) {
            for (int i = 0; i < this.extraFaxes.size(); i++) {
                String tmp = this.extraFaxes.get(i).getText().toString().trim();
                if (!TextUtils.isEmpty(tmp)) {
                    this.fax = this.fax + "," + tmp;
                }
            }
        }

        this.email = this.emailInput.getText().toString().trim();

        if (this.extraEmails != null) {
            for (int i = 0; i < this.extraEmails.size(); i++) {
                String tmp = this.extraEmails.get(i).getText().toString().trim();
                if (!TextUtils.isEmpty(tmp)) {
                    this.email = this.email + "," + tmp;
                }
            }
        }

        this.website = this.websiteInput.getText().toString().trim();

        if (this.extraWebsites != null) {
            for (int i = 0; i < this.extraWebsites.size(); i++) {
                String tmp = this.extraWebsites.get(i).getText().toString().trim();
                if (!TextUtils.isEmpty(tmp)) {
                    this.website = this.website + "," + tmp;
                }
            }
        }

        this.postcode = this.postcodeInput.getText().toString().trim();

    }

    /**
     * Overwritten by each buildFieldRow call, so it points only at the most recently created
     * input.
     */
    EditText lastCreatedInput;

    /**
     * Appends one built row to the given container at full width and content height; nextLabelId
     * supplies the label's view id.
     */
    private void addFieldRow(LinearLayout lineLayout, String fieldTitle, String fieldText, ArrayList<EditText> list, String action) {
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout rootLayout = new RelativeLayout(BusinessCardChange.this);

        lineLayout.addView(this.buildFieldRow(nextLabelId, fieldTitle, fieldText, list, action), rootLp);
    }

    private RelativeLayout buildFieldRow(int labelId, String fieldTitle, String fieldText, ArrayList<EditText> list, String action) {
        // The row is held in a one-element array, which is passed together with action to the
        // row's DismissPopupClickListener.
        final RelativeLayout[] rootLayout = {new RelativeLayout(BusinessCardChange.this)};

        TextView label = new TextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        label.setText(fieldTitle);
        // The label is 90dp wide and 50dp tall with 12dp of left padding, converted to pixels by
        // DensityUtil.dip2px.
        label.setWidth(DensityUtil.dip2px(this, 90));
        label.setHeight(DensityUtil.dip2px(this, 50));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setTextColor(getResources().getColor(R.color.white));
        label.setTextSize(15);
        // The input's RIGHT_OF rule points at this id, which places the input beside the label.
        label.setId(labelId);
        label.setPadding(DensityUtil.dip2px(this, 12), 0, 0, 0);
        label.setBackgroundColor(getResources().getColor(R.color.titlebg));
        label.setLayoutParams(lp);


        rootLayout[0].addView(label);


        lastCreatedInput = new EditText(this);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.RIGHT_OF, label.getId());
        lastCreatedInput.setTextSize(15);
        lastCreatedInput.setText(fieldText);
        lastCreatedInput.setPadding(DensityUtil.dip2px(this, 20), 0, 0, 0);
        lastCreatedInput.setHeight(DensityUtil.dip2px(this, 50));
        lastCreatedInput.setLayoutParams(lp2);
        lastCreatedInput.setGravity(Gravity.CENTER_VERTICAL);
        // A null background removes the default EditText background.
        lastCreatedInput.setBackground(null);


        rootLayout[0].addView(lastCreatedInput);
        // Registering the input in the caller's list is what makes collectInput include its text
        // when saving.
        list.add(lastCreatedInput);

        ImageView dismiss = new ImageView(BusinessCardChange.this);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The icon is right-aligned and spans the full row height; 12dp of top and bottom padding
        // and 26dp of right padding set the tap area around it.
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dismiss.setPadding(0, DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 12));
        dismiss.setLayoutParams(lp3);
        dismiss.setClickable(true);
        dismiss.setImageResource(R.drawable.shanchu);


        rootLayout[0].addView(dismiss);

        dismiss.setOnClickListener(new DismissPopupClickListener(this, rootLayout,action));

        // A 1dp line in the business_activity_back color, added last with no placement rule.
        View bottomLine = new View(BusinessCardChange.this);
        bottomLine.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1)));
        bottomLine.setBackgroundColor(getResources().getColor(R.color.business_activity_back));

        rootLayout[0].addView(bottomLine);

        return rootLayout[0];
    }

}
