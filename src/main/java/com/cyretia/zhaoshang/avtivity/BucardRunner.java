/*
 * Shows an editable business-card form, fills it from card-recognition results and uploads it.
 * onCreate binds the views, then fillFromIntent reads the "RecogValue" bundle. Fields holding
 * several recognised values are split on spaces: the first value goes into the fixed EditText and
 * the rest into rows built by addRow and createRow. Each field keeps its own list of the EditTexts
 * in those added rows. The plus buttons add empty rows the same way. submitCard runs collectInputs
 * to merge each fixed field with its non-empty extra rows into comma-joined strings, then posts
 * them with the card image.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class BucardRunner extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "BucardRunner";
	/**
	 * Directory path built from the external storage root plus "/AndroidWT".
	 */
	public static final String rootPath = Environment
			.getExternalStorageDirectory().toString() + "/AndroidWT";
	private EditText nameEdit, positionEdit, mobileEdit, companyEdit,
			addressEdit, telEdit, faxEdit, emailEdit, webEdit, postcodeEdit;
	private TextView saveButton;
	private ImageView backButton;
	private LinearLayout mobileRow, telRow, faxRow, emailRow, webRow,
			positionRow;
	ImageView addPositionButton;
	private ImageView addMobileButton, addTelButton, addFaxButton,
			addEmailButton, addWebButton;
	/**
	 * During filling, these accumulate recognised values, each prefixed by a space. Multi-value
	 * ones are then rewritten with commas, and collectInputs overwrites them all from the form
	 * before upload.
	 */
	String name = "", position = "", mobile = "", company = "", address = "",
			telephone = "", fax = "", email = "", website = "", postcode = "";
	private EditText lastEdit;
	/**
	 * Lazily created lists of the EditTexts in added rows, one list per field; collectInputs reads
	 * them in insertion order.
	 */
	private ArrayList<EditText> mobileExtras, telExtras, faxExtras,
			emailExtras, webExtras;
	ArrayList<EditText> positionExtras;
	/**
	 * Given as the id of every row's title so that the row's EditText can be placed RIGHT_OF it.
	 * The rule resolves inside each row's own RelativeLayout, so rows sharing the same id do not
	 * clash.
	 */
	private int nextViewId = 1;
	private String imagePath;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// bindViews runs before fillFromIntent because filling writes into the bound EditTexts.
		bindViews();
		fillFromIntent();
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		// requestWindowFeature has effect only before content is added, so the no-title and
		// fullscreen setup sits where the layout id is supplied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.bucardrunner;
	}

	@Override
	protected void initView2() {

	}

	@Override
	protected void initListener() {

	}

	private void fillFromIntent() {
		// 固定竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Bundle bundle = getIntent().getBundleExtra("RecogValue");
		imagePath = getIntent().getStringExtra("img");
		if (bundle != null) {

			// -100000 is the default for a missing key, so the error branch can tell an absent
			// authority code from a nonzero one.
			int auth = bundle.getInt("ReturnAuthority", -100000),
			init = bundle.getInt("ReturnInitBuCard", -100000), recog = bundle
					.getInt("RecogReturn", -100000);
			// The form is filled only when all three codes are 0.
			if (auth == 0 && init == 0 && recog == 0) {
				if (bundle.getInt("ReturnAuthority") == 0) {
					// The first element of the parcelable "list" is cast to a list of maps, each
					// with "Name" (a field label) and "Val" (the recognised text).
					ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundle
							.getParcelableArrayList("list").get(0);

					for (int i = 0; i < list.size(); i++) {
						Log.i("BucardRunnera", list.get(i).get("Val") + "**"
								+ list.get(i).get("Name"));
						// Each known label appends a space and its value to its field, so repeated
						// labels accumulate. Two 手机 entries "138" and "139" give mobile " 138
						// 139". Labels not listed are ignored.
						switch (list.get(i).get("Name")) {
						case "姓名":
							if (list.get(i).get("Name").equals("")) {
								name = "未知";
							} else {
								name += ' '
										+ list.get(i).get("Val");
							}
							break;
						case "职务/部门":
							position += ' '
									+ list.get(i).get("Val");
							break;
						case "手机":
							mobile += ' '
									+ list.get(i).get("Val");
							break;
						case "公司":
							company += ' '
									+ list.get(i).get("Val");
							Log.i("BucardRunnera", "***" + company);
							break;
						case "地址":
							address += ' '
									+ list.get(i).get("Val");
							break;
						case "电话":
							telephone += ' '
									+ list.get(i).get("Val");
							break;
						case "传真":
							fax += ' '
									+ list.get(i).get("Val");
							break;
						case "电子邮箱":
							email += ' '
									+ list.get(i).get("Val");
							break;
						case "网址":
							website += ' '
									+ list.get(i).get("Val");
							break;
						case "邮编":
							postcode += ' '
									+ list.get(i).get("Val");
							break;

						}

					}
					nameEdit.setText(name.trim());

					// Only the first two position tokens are used. " 经理 销售部" puts "经理" in the
					// field and "销售部" in one extra row, and position becomes "经理,销售部". The plus
					// button is hidden because at most one extra position row is allowed.
					if (position.trim().contains(" ")) {
						String positions[] = position.trim().split(" ");
						positionEdit.setText(positions[0]);
						if (positionExtras == null) {
							positionExtras = new ArrayList<>();
						}
						addRow(positionRow, "职务/部门", positions[1],
								positionExtras, "dismiss");
						// The "dismiss" flag passed to addRow above makes this row's delete
						// listener differ from the other sections.
						position = position.trim().replace(" ", ",");
						addPositionButton.setVisibility(View.GONE);
					} else {
						positionEdit.setText(position.trim());
					}

					// Every token after the first gets its own row. " 138 139 137" leaves "138" in
					// the field with rows "139" and "137", and mobile becomes "138,139,137".
					// Telephone, fax, email and website below follow the same pattern.
					if (mobile.trim().contains(" ")) {
						Log.e("abcd==", mobile.trim());
						String mobiles[] = mobile.trim().split(" ");
						for (int i = 0; i < mobiles.length; i++) {

							mobileEdit.setText(mobiles[0]);
							if (i != 0) {
								if (mobileExtras == null) {
									mobileExtras = new ArrayList<>();
								}
								addRow(mobileRow, "手       机", mobiles[i],
										mobileExtras, "");
							}

						}
						mobile = mobile.trim().replace(" ", ",");
					} else {
						mobileEdit.setText(mobile);
					}
					// Company keeps only its first token and adds no extra rows.
					if (company.trim().contains(" ")) {
						Log.e("abcd==", company.trim());
						String companys[] = company.trim().split(" ");
						companyEdit.setText(companys[0]);

					} else {
						companyEdit.setText(company.trim());

					}
					addressEdit.setText(address);
					if (telephone.trim().contains(" ")) {
						Log.e("abcd==", telephone.trim());
						String telephones[] = telephone.trim().split(" ");
						for (int i = 0; i < telephones.length; i++) {

							telEdit.setText(telephones[0]);
							if (i != 0) {
								if (telExtras == null) {
									telExtras = new ArrayList<>();
								}
								addRow(telRow, "电       话", telephones[i],
										telExtras, "");
							}

						}

						telephone = telephone.trim().replace(" ", ",");
					} else {
						telEdit.setText(telephone);
					}

					if (fax.trim().contains(" ")) {
						Log.e("abcd==", fax.trim());
						String faxs[] = fax.trim().split(" ");
						for (int i = 0; i < faxs.length; i++) {

							faxEdit.setText(faxs[0]);
							if (i != 0) {

								if (faxExtras == null) {
									faxExtras = new ArrayList<>();
								}
								addRow(faxRow, "传       真", faxs[i], faxExtras,
										"");
							}

						}

						fax = fax.trim().replace(" ", ",");
					} else {
						faxEdit.setText(fax);
					}

					if (email.trim().contains(" ")) {
						Log.e("abcd==", email.trim());
						String emails[] = email.trim().split(" ");
						for (int i = 0; i < emails.length; i++) {

							emailEdit.setText(emails[0]);
							if (i != 0) {
								if (emailExtras == null) {
									emailExtras = new ArrayList<>();
								}
								addRow(emailRow, "电子邮箱", emails[i],
										emailExtras, "");
							}

						}

						email = email.trim().replace(" ", ",");
					} else {
						emailEdit.setText(email);
					}

					if (website.trim().contains(" ")) {
						Log.e("abcd==", website.trim());
						String websites[] = website.trim().split(" ");
						for (int i = 0; i < websites.length; i++) {

							webEdit.setText(websites[0]);
							if (i != 0) {
								if (webExtras == null) {
									webExtras = new ArrayList<>();
								}
								addRow(webRow, "网       址", websites[i],
										webExtras, "");
							}

						}
						website = website.trim().replace(" ", ",");
					} else {
						webEdit.setText(website);
					}

					postcodeEdit.setText(postcode);
				}
			} else {
				// The checks run in order, so the message reflects the first failing code: a
				// missing authority first, then authority, init and recognition.
				String error = "";
				if (auth == -100000) {
					error += this.getString(R.string.exception) + auth;
				} else if (auth != 0) {
					error += this.getString(R.string.exception1) + auth;
				} else if (init != 0) {
					error += this.getString(R.string.exception2) + init;

				} else if (recog != 0) {
					error += this.getString(R.string.exception6) + recog;

				}

			}

		}
		// The save listener is attached whether or not a result bundle arrived.
		saveButton.setOnClickListener(new ReloadClickListener(this));
	}

	/**
	 * Looks up every form view. Back closes through FinishClickListener2, and the six plus buttons
	 * route to onClick.
	 */
	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.et_xm);
		positionEdit = (EditText) findViewById(R.id.et_zw);
		mobileEdit = (EditText) findViewById(R.id.et_sj);
		companyEdit = (EditText) findViewById(R.id.et_gs);
		addressEdit = (EditText) findViewById(R.id.et_dz);
		telEdit = (EditText) findViewById(R.id.et_dh);
		faxEdit = (EditText) findViewById(R.id.et_cz);
		emailEdit = (EditText) findViewById(R.id.et_dzyx);
		webEdit = (EditText) findViewById(R.id.et_wz);
		postcodeEdit = (EditText) findViewById(R.id.et_yb);
		saveButton = (TextView) findViewById(R.id.tv_card_save);

		backButton = (ImageView) findViewById(R.id.iv_back_business_card);
		backButton.setOnClickListener(new FinishClickListener2(this));

		addPositionButton = (ImageView) findViewById(R.id.iv_add_zw);
		addMobileButton = (ImageView) findViewById(R.id.iv_add_sj);
		addTelButton = (ImageView) findViewById(R.id.iv_add_dh);
		addFaxButton = (ImageView) findViewById(R.id.iv_add_cz);
		addEmailButton = (ImageView) findViewById(R.id.iv_add_dzyx);
		addWebButton = (ImageView) findViewById(R.id.iv_add_wz);
		mobileRow = (LinearLayout) findViewById(R.id.ll_root_sj);
		telRow = (LinearLayout) findViewById(R.id.ll_root_dh);
		faxRow = (LinearLayout) findViewById(R.id.ll_root_cz);
		emailRow = (LinearLayout) findViewById(R.id.ll_root_dzyx);
		webRow = (LinearLayout) findViewById(R.id.ll_root_wz);
		positionRow = (LinearLayout) findViewById(R.id.ll_root_zw);

		addPositionButton.setOnClickListener(this);
		addMobileButton.setOnClickListener(this);
		addTelButton.setOnClickListener(this);
		addFaxButton.setOnClickListener(this);
		addEmailButton.setOnClickListener(this);
		addWebButton.setOnClickListener(this);

	}

	/**
	 * 监听控件点击事件（加号引发的事件）
	 */
	@Override
	public void onClick(View v) {

		// Each plus button appends one empty row to its section, creating that section's list on
		// first use.
		switch (v.getId()) {

		case R.id.iv_add_zw:
			// The position plus hides itself, so the position section never gets more than one
			// extra row this way.
			addPositionButton.setVisibility(View.GONE);
			if (positionExtras == null) {
				positionExtras = new ArrayList<>();
			}
			addRow(positionRow, "职务/部门", "", positionExtras, "dismiss");
			break;
		case R.id.iv_add_sj:
			if (mobileExtras == null) {
				mobileExtras = new ArrayList<>();
			}
			addRow(mobileRow, "手       机", "", mobileExtras, "");

			break;

		case R.id.iv_add_dh:
			if (telExtras == null) {
				telExtras = new ArrayList<>();
			}
			addRow(telRow, "电       话", "", telExtras, "");

			break;
		case R.id.iv_add_cz:

			if (faxExtras == null) {
				faxExtras = new ArrayList<>();
			}
			addRow(faxRow, "传       真", "", faxExtras, "");
			break;
		case R.id.iv_add_dzyx:
			if (emailExtras == null) {
				emailExtras = new ArrayList<>();
			}
			addRow(emailRow, "电子邮箱", "", emailExtras, "");
			break;
		case R.id.iv_add_wz:
			if (webExtras == null) {
				webExtras = new ArrayList<>();
			}
			addRow(webRow, "网       址", "", webExtras, "");
			break;
		}
	}

	/**
	 * 添加联系方式，只能用于手机，电话，传真，网址等的添加
	 * 
	 * @param row
	 *            新添加的行所在的输入栏
	 * @param titleName
	 *            新添加的标题
	 * @param extras
	 *            标题中的内容
	 * @param list
	 *            标题对应的集合的
	 * @param delete
	 *            判断方法（职务部门走特殊方法，其余走普通方法）
	 */
	private void addRow(LinearLayout row, String titleName, String extras,
			ArrayList<EditText> list, String delete) {

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// This instance is replaced at once by the row createRow builds; only the returned row is
		// added, at full width.
		RelativeLayout rl = new RelativeLayout(BucardRunner.this);

		rl = createRow(titleName, nextViewId, extras, list, delete);

		row.addView(rl, lp);
	}

	/**
	 * 
	 * 创建子布局，负责维护编辑联系方式类型内部（包括标题，文本，和删除键）
	 * 
	 * @param titleName
	 *            添加的标题
	 * @param id
	 *            标题的id
	 * @param text
	 *            文本内容
	 * @param list
	 *            存放文本的集合
	 * @param deleteFlags
	 *            gone标记
	 * @return 含有标题，文本，删除键，线的子布局
	 */
	@SuppressWarnings("deprecation")
	private RelativeLayout createRow(String titleName, int id, String text,
			ArrayList<EditText> list, String deleteFlags) {

		// The row is held in a one-element array, and that array is what PopupDismissClickListener
		// receives together with deleteFlags.
		final RelativeLayout[] mobile = { new RelativeLayout(BucardRunner.this) };

		TextView title = new TextView(BucardRunner.this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		title.setText(titleName);
		title.setWidth(DensityUtil.dpToPx(this, 90));
		title.setHeight(DensityUtil.dpToPx(this, 50));
		title.setPadding(DensityUtil.dpToPx(this, 12), 0, 0, 0);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setTextColor(getResources().getColor(R.color.white));
		title.setBackgroundColor(getResources().getColor(R.color.titlebg));
		title.setTextSize(15);
		// The id must be set before the EditText's RIGHT_OF rule below refers to it.
		title.setId(id);
		title.setLayoutParams(lp);
		mobile[0].addView(title);

		// The new EditText is both placed in the row and added to the caller's list, which is how
		// collectInputs later finds its text.
		lastEdit = new EditText(BucardRunner.this);
		RelativeLayout.LayoutParams lastdeleteparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lastdeleteparams.addRule(RelativeLayout.RIGHT_OF, title.getId());
		lastEdit.setTextSize(15);
		lastEdit.setText(text);
		lastEdit.setPadding(DensityUtil.dpToPx(this, 20), 0, 0, 0);
		lastEdit.setHeight(DensityUtil.dpToPx(this, 50));
		lastEdit.setLayoutParams(lastdeleteparams);
		lastEdit.setGravity(Gravity.CENTER_VERTICAL);
		lastEdit.setBackground(null);

		mobile[0].addView(lastEdit);
		list.add(lastEdit);

		ImageView delete = new ImageView(BucardRunner.this);
		RelativeLayout.LayoutParams deleteparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, -1);
		deleteparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		delete.setPadding(0, DensityUtil.dpToPx(this, 12),
				DensityUtil.dpToPx(this, 26), DensityUtil.dpToPx(this, 12));
		delete.setLayoutParams(deleteparams);

		delete.setClickable(true);
		delete.setImageResource(R.drawable.shanchu);
		mobile[0].addView(delete);

		delete.setOnClickListener(new PopupDismissClickListener(
				BucardRunner.this, mobile, deleteFlags));

		// 中间的线
		View info = new View(BucardRunner.this);
		// The divider has no placement rule, so RelativeLayout puts it at the row's top-left,
		// spanning the full width at 1dp tall.
		info.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dpToPx(this, 1)));
		info.setBackgroundColor(getResources().getColor(
				R.color.business_activity_back));
		mobile[0].addView(info);

		return mobile[0];
	}

	/**
	 * 提交所有的数据
	 */
	final void submitCard() {
		// The loading indicator appears before validation, so every exit path must hide it.
		showLoading();
		collectInputs();
		Log.e("1234.....", "提交");
		String cardName = MyApp.instance.preferences.getString("card_name", "");
		File imageFile = new File(MyApp.instance.preferences.getString(
				"camera_path", ""));
		Log.e("1234.....", MyApp.instance.preferences.getString("camera_path",
				""));
		Log.e("1234.....", MyApp.instance.preferences.getString("card_name", ""));
		// Only a non-empty name is uploaded. The stored "phone" preference goes in the URL, the
		// fields go as form parameters, and the stored camera image is attached as "pic" under the
		// stored card name. Connect, read and write timeouts are each 3000 ms.
		if (!name.equals("")) {
			OkHttpUtils
					.post()
					.addParams("uname", name.trim())
					.url("http://www.cardservice.example/ipaa/uh.php?g=Uh&m=Card&a=add_card&name="
							+ MyApp.instance.preferences.getString("phone", ""))
					.addParams("position", position).addParams("phone", mobile)
					.addParams("company", company).addParams("address", address)
					.addParams("telphone", telephone).addParams("fax", fax)
					.addParams("email", email).addParams("webset", website)
					.addParams("twitter", "").addParams("postcode", postcode) // 下面是上传图片
					.addFile("pic", cardName, imageFile).build()
					.connTimeOut(3000L).readTimeOut(3000L)
					.writeTimeOut(3000L)
					.execute(new UploadCardCallback(this, cardName, imageFile));

		} else {
			if (name.equals("")) {
				// Hides the indicator shown at the start, since no request will run to finish it.
				hideLoading();
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Rebuilds every field from the current form. Each multi-value field is its trimmed main text
	 * followed by ",value" for each non-empty trimmed extra row. Main "138" with extras "139" and
	 * "" gives "138,139"; an empty main with extra "139" gives ",139". Company, address and
	 * postcode are single values.
	 */
	private void collectInputs() {
		name = nameEdit.getText().toString().trim();
		position = positionEdit.getText().toString().trim();

		if (positionExtras != null) {
			for (int i = 0; i < positionExtras.size(); i++) {
				String extra = positionExtras.get(i).getText().toString()
						.trim();
				if (!TextUtils.isEmpty(extra)) {
					position += "," + extra;
				}
			}
		}
		mobile = mobileEdit.getText().toString().trim();

		if (mobileExtras != null) {
			for (int i = 0; i < mobileExtras.size(); i++) {
				String extra = mobileExtras.get(i).getText().toString().trim();
				if (!TextUtils.isEmpty(extra)) {
					mobile += "," + extra;
				}
			}
		}
		telephone = telEdit.getText().toString().trim();
		if (telExtras != null) {
			for (int i = 0; i < telExtras.size(); i++) {
				String extra = telExtras.get(i).getText().toString().trim();
				if (!TextUtils.isEmpty(extra)) {
					telephone += "," + extra;
				}
			}
		}
		company = companyEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		fax = faxEdit.getText().toString().trim();
		if (faxExtras != null) {
			for (int i = 0; i < faxExtras.size(); i++) {
				String extra = faxExtras.get(i).getText().toString().trim();
				if (!TextUtils.isEmpty(extra)) {
					fax += "," + extra;
				}
			}
		}
		email = emailEdit.getText().toString().trim();
		if (emailExtras != null) {
			for (int i = 0; i < emailExtras.size(); i++) {
				String extra = emailExtras.get(i).getText().toString().trim();
				if (!TextUtils.isEmpty(extra)) {
					email += "," + extra;
				}
			}
		}
		website = webEdit.getText().toString().trim();
		if (webExtras != null) {
			for (int i = 0; i < webExtras.size(); i++) {
				String extra = webExtras.get(i).getText().toString().trim();
				if (!TextUtils.isEmpty(extra)) {
					website += "," + extra;
				}
			}
		}
		postcode = postcodeEdit.getText().toString().trim();
	}

	/**
	 * Returns the "Val" at index, or "" when the list is shorter, so a five-entry list fills
	 * indices 5 to 10 with "".
	 */
	private static String valueAt(ArrayList<HashMap<String, String>> list, int index) {
		return index < list.size() ? list.get(index).get("Val") : "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("BucardRunner", "*" + requestCode + "*" + resultCode);
		// Only a successful result for request code 10 is handled; anything else changes nothing.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			// 固定竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Bundle bundle = data.getBundleExtra("GetRecogResult");
			// Re-inflating the layout replaces every view, so the views are bound again and the
			// save listener reattached. Rows added earlier vanish with the old layout.
			setContentView(R.layout.bucardrunner);
			bindViews();
			saveButton.setOnClickListener(new ReloadClickListener(this));
			int auth = bundle.getInt("ReturnAuthority", -100000),
			init = bundle.getInt("ReturnInitBuCard", -100000), recog = bundle
					.getInt("RecogReturn", -100000);
			if (auth == 0 && init == 0 && recog == 0) {
				Log.i("BucardRunner", "*接收结果");
				if (bundle.getInt("ReturnAuthority") == 0) {
					Log.i("BucardRunner", "*打印结果");
					ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundle
							.getParcelableArrayList("list").get(0);
					Log.i("BucardRunner", "*打印结果" + list.size());
					// Logs at most the first 11 entries.
					for (int i = 0; i < Math.min(11, list.size()); i++) {
						Log.i("BucardRunner", list.get(i).get("Val") + "**"
								+ list.get(i).get("Name"));
					}
					// Unlike fillFromIntent, fields are filled by position in the list, not by
					// label. Index 9 is skipped and postcode comes from index 10.
					nameEdit.setText(valueAt(list, 0));
					positionEdit.setText(valueAt(list, 1));
					mobileEdit.setText(valueAt(list, 2));
					companyEdit.setText(valueAt(list, 3));
					addressEdit.setText(valueAt(list, 4));
					telEdit.setText(valueAt(list, 5));
					faxEdit.setText(valueAt(list, 6));
					emailEdit.setText(valueAt(list, 7));
					webEdit.setText(valueAt(list, 8));
					postcodeEdit.setText(valueAt(list, 10));
				}
			} else {
				String error = "";
				if (auth == -100000) {
					error += this.getString(R.string.exception) + auth;
				} else if (auth != 0) {
					error += this.getString(R.string.exception1) + auth;
				} else if (init != 0) {
					error += this.getString(R.string.exception2) + init;

				} else if (recog != 0) {
					error += this.getString(R.string.exception6) + recog;

				}
				// On failure the name field shows the result label and every other field is
				// cleared.
				nameEdit.setText("识别结果：");
				positionEdit.setText("");
				mobileEdit.setText("");
				companyEdit.setText("");
				addressEdit.setText("");
				telEdit.setText("");
				faxEdit.setText("");
				emailEdit.setText("");
				webEdit.setText("");
				postcodeEdit.setText("");
			}

		}
	}

}
