/*
 * Shows the detail of either a trend or a circle topic, chosen by intent extras, and sends likes,
 * comments, replies and deletions for it to the server. initView2 reads tid, circleid and uid,
 * then starts one detail GET whose response goes to its own callback object. Every request method
 * builds its URL with the phone number stored in prefs as the name parameter and hands the reply
 * to a callback constructed with this activity. Inner adapters render replies, liker avatars and
 * topic images, either from lists passed to them or from topicDetail and circleDetail.
 */
package com.cyretia.zhaoshang.avtivity;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CircleBean;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.bean.TopicDetial;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolGridView;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActivityTopicDetial extends BaseActivity {
    /**
     * Reply state held on the activity with package visibility; of these fields, only
     * replyMessageId is read in the shown code, by sendReply.
     */
    String replyTag = "";
    String replyNickname = "";
    String replyMessage = "";
    @ViewInject(R.id.gridview_pic)
    NoScroolGridView picGrid;
    @ViewInject(R.id.ll_send)
    LinearLayout sendLayout;
    @ViewInject(R.id.ll_judge_show)
    LinearLayout judgeLayout;
    @ViewInject(R.id.tv_judge_contentsend)
    private TextView sendJudgeButton;
    @ViewInject(R.id.et_judge_content)
    EditText judgeInput;
    @ViewInject(R.id.sv_detial)
    ScrollView detailScroll;
    @ViewInject(R.id.rl_topic_detial)
    RelativeLayout topicRoot;
    @ViewInject(R.id.tv_judge)
    private TextView judgeButton;
    @ViewInject(R.id.tv_publish_topic)
    TextView publishTopicText;
    @ViewInject(R.id.tv_from_circlename)
    TextView fromCircleName;
    @ViewInject(R.id.tv_from_circl)
    TextView fromCircleLabel;
    @ViewInject(R.id.iv_detail_face)
    ImageView authorFace;
    @ViewInject(R.id.tv_topicauther_name)
    TextView authorName;
    @ViewInject(R.id.tv_topicauther_time)
    TextView authorTime;
    @ViewInject(R.id.tv_topicauther_title)
    TextView authorTitle;
    @ViewInject(R.id.tv_topicauther_detial)
    TextView authorDetail;
    @ViewInject(R.id.tv_lovecount)
    TextView loveCountText;
    @ViewInject(R.id.tv_topic_delete)
    TextView deleteButton;
    @ViewInject(R.id.gv_love_person)
    NoScroolGridView lovePersonGrid;
    @ViewInject(R.id.iv_topicdetial_back)
    private ImageView backButton;
    @ViewInject(R.id.iv_topic_make)
    private ImageView makeTopicButton;
    @ViewInject(R.id.tv_topic_type)
    private TextView topicTypeText;
    @ViewInject(R.id.tv_love)
    TextView loveButton;
    @ViewInject(R.id.ll_love)
    LinearLayout loveLayout;
    @ViewInject(R.id.lv_judge_person)
    NoScroolListView judgeList;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Filled from the "tid" extra; every request that needs the topic or trend id uses it.
     */
    String topicId;
    /**
     * Filled from the "circleid" extra; an empty value selects the trend path, and sendReply
     * always sends this field as tagid instead of its own parameters.
     */
    String circleId;
    /**
     * Filled from the "uid" extra and sent as uid only on the trend reply request.
     */
    private String userId;
    /**
     * Must be non-null before TopicLikeAdapter is used, since every method of that adapter reads
     * its click users.
     */
    TopicDetial topicDetail;
    /**
     * Must be non-null before CircleLikeAdapter is used, for the same reason as topicDetail.
     */
    CircleBean circleDetail;
    List<TopicDetial.MessagesBean> topicMessages;
    List<CircleBean.MessagesBean> circleMessages;
    /**
     * Set to "" on the trend path and "topic" on the topic path. sendReply and toggleLike treat
     * only "" as a trend, while deleteTopic treats only "topic" as a topic, so any other value is
     * sorted differently by the two groups.
     */
    String topicType;
    JoinCircle joinCircle;
    JoinCircle joinedCircle;
    JoinCircle pendingCircle;
    /**
     * Sent as the postmsg form field whenever sendReply is given a non-empty cid or pid, so it
     * must be set before a reply to a message is sent.
     */
    String replyMessageId;

    @Override
    protected void beforeInit() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdetial;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new TopicDetailCloseListener(this));
        loveButton.setOnClickListener(new TopicPraiseClickListener(this));
        sendJudgeButton.setOnClickListener(new TopicCommentSendListener(this));
        judgeButton.setOnClickListener(new TopicReplyClickListener(this));
        authorName.setOnClickListener(new TopicAuthorClickListener(this));
    }

    @Override
    protected void initView2() {
        // Keeps the reply list inside the scroll view from taking focus when laid out, which can
        // make the scroll view jump down to it.
        judgeList.setFocusable(false);
        topicId = getIntent().getStringExtra("tid");
        circleId = getIntent().getStringExtra("circleid");
        userId = getIntent().getStringExtra("uid");
        // Logs the three extras joined by "*", so a missing extra shows as "null".
        Log.i("ActivityTopicDetial", topicId + "*" + circleId + "*" + userId);
        // Without a circle id this shows a trend; otherwise a circle topic
        if ("".equals(circleId)) {
            // The trend path hides the make-topic button and leaves the title at its layout value.
            // A null circle id, unlike an empty one, fails the equals check and takes the topic
            // path.
            makeTopicButton.setVisibility(View.GONE);
            topicType = "";
            initTypeViews();
            loadTrendDetail();
        } else {
            topicType = "topic";
            initTypeViews();
            topicTypeText.setText("话题详情");
            loadTopicDetail();
        }
    }

    // Shows loading before the detail request; both detail callbacks hide it.
    final void initTypeViews() {
        showLoading();
    }

    /**
     * The type picks the endpoint. "" posts to the trend msg_input with id, uid and cid; any other
     * value posts to the topic msg_input with tagid from circleId plus tid and pid. The text
     * always goes in the message form field.
     */
    final void sendReply(String type, String tid, String message, String pid, String cid) {
        String url;
        if ("".equals(type)) {
            url = "http://www.server.example/ipaa/uh.php?g=Uh&m=Trends&a=msg_input&name=" + prefs.getString("phone",
                    "") +                    "&id=" + tid +                    "&uid=" + userId + "&cid=" + cid;
        } else {
            url = "http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=msg_input&tagid=" + circleId +                    "&tid=" + tid +                    "&name=" + prefs.getString("phone",                    "") + "&pid=" + pid;
        }
        Log.i("ActivityTopicDetial", url);
        PostFormBuilder p = OkHttpUtils.post().url(url).addParams("message", message);
        // A plain comment passes empty cid and pid and sends no postmsg. If either is non-empty,
        // such as pid "12", or either is null, replyMessageId is added as postmsg. On the trend
        // path pid never reaches the URL but still triggers this.
        if (!"".equals(cid) || !"".equals(pid)) {
            Log.i("ActivityTopicDetial", "add:" + replyMessageId);
            p.addParams("postmsg", replyMessageId);
        }
        // Connect timeout is 70 s here, against 10 s for read and write.
        p.build().connTimeOut(70 * 1000).readTimeOut(10 *
                1000).writeTimeOut(10 * 1000).execute(new TopicCommentCallback(ActivityTopicDetial.this));
    }

    /**
     * The type picks the endpoint: "" sends zan with the id as blogid, and anything else sends
     * like with the id as tid. The type is also passed to the callback along with the activity.
     */
    final void toggleLike(String type, String id) {
        String url;
        if ("".equals(type)) {
            url = "http://www.server.example/ipaa/uh.php?g=Uh&m=Trends&a=zan&name=" + prefs.getString("phone", "") +
                    "&blogid=" + id;
        } else {
            url = "http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=like&name=" + prefs.getString("phone",                    "") + "&tid=" + id;
        }
        OkHttpUtils.get().url(url).build().connTimeOut(70 * 1000).readTimeOut(10 *
                1000).writeTimeOut(10 * 1000).execute(new TopicPraiseCallback(ActivityTopicDetial.this, type));
    }

    /**
     * Fetches topic detail by topicId; the response goes to TopicDetailCallback.
     */
    final void loadTopicDetail() {
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_detail&tid=" + topicId).build
                ().connTimeOut(70 * 1000).readTimeOut(10 * 1000).

                writeTimeOut(10 * 1000).execute(new TopicDetailCallback(ActivityTopicDetial.this));
    }

    /**
     * Fetches trend detail, using topicId as blogid, and logs the same URL it requests; the
     * response goes to TrendDetailCallback.
     */
    final void loadTrendDetail() {
        Log.i("ActivityTopicDetial", "http://www.server.example/ipaa/uh.php?g=Uh&m=Trends&a=active_detail&blogid=" +                topicId);
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=Trends&a=active_detail&blogid=" + topicId)
                .build().connTimeOut(70 * 1000).

                readTimeOut(10 * 1000).writeTimeOut(10 * 1000).execute(new TrendDetailCallback(ActivityTopicDetial
                .this));
    }

    /**
     * Only type "topic" deletes through the topic msg_del with tid and tagid; any other type
     * deletes a trend by blogid. Both send the name, and the built URL is handed to the callback
     * too.
     */
    final void deleteTopic(String type, String id, String tagId) {
        String url;
        if ("topic".equals(type)) {
            url = "http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=msg_del&tid=" + id +                    "&name=" + prefs.getString("phone", "") + "&tagid=" + tagId;
        } else {
            url = "http://www.server.example/ipaa/uh.php?g=Uh&m=Trends&a=del_trend&blogid=" + id + "&name=" + prefs
                    .getString("phone", "");
        }
        // The connect timeout is 7 s, against 70 s for the other requests in this activity.
        OkHttpUtils.get().url(url).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000).writeTimeOut(10 * 1000)
                .execute(new TopicDeleteCallback(ActivityTopicDetial.this, url));
    }

    /**
     * Renders reply rows from a CircleBean message list using the same row layout and holder as
     * TopicMessageAdapter.
     */
    class CircleMessageAdapter extends BaseAdapter {

        /**
         * Exposes the enclosing activity as a field, so objects given only this adapter can reach
         * it.
         */
        final ActivityTopicDetial activity = ActivityTopicDetial.this;
        private List<CircleBean.MessagesBean> messages;

        public CircleMessageAdapter(List<CircleBean.MessagesBean> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return getMessageAt(position);
        }

        public CircleBean.MessagesBean getMessageAt(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the tag, so each holder is injected only once per inflated
            // row.
            ReplyViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ActivityTopicDetial.this, R.layout.item_topicdetial_judge, null);
                holder = new ReplyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }
            final CircleBean.MessagesBean message = messages.get(position);
            // Listeners are created again on every bind because rows are recycled; each click then
            // carries the message the row shows now, not one from an earlier position.
            holder.fromText.setOnClickListener(new CircleMessageReplyListener(this, message));
            holder.replyMessageText.setText(message.getMessage());
            Log.i("ActivityTopicDetial", "**" + message.getTonickname());
            // The equals check leaves a null nickname to the null test, so null and empty both
            // take the plain layout. With from "A" and to "B" the row reads "A", the reply label,
            // then "B"; with no target it reads "A:".
            if (!"".equals(message.getTonickname()) && message.getTonickname() != null) {
                holder.replyAlertText.setVisibility(View.VISIBLE);
                holder.toText.setVisibility(View.VISIBLE);
                holder.fromText.setText(message.getFromnickname());
                holder.toText.setText(message.getTonickname());
                holder.toText.setOnClickListener(new CircleMessageAvatarClickListener(this, message));
            } else {
                holder.replyAlertText.setVisibility(View.GONE);
                holder.toText.setVisibility(View.GONE);
                holder.fromText.setText(message.getFromnickname() + ":");
            }
            // The send-reply control on each row gets its own listener, bound to this row's
            // message.
            holder.sendReplyButton.setOnClickListener(new CircleMessageFromClickListener(this, message));
            return convertView;
        }
    }

    /**
     * Both message adapters use this holder because they inflate the same row layout; xUtils fills
     * the annotated fields from that row in the constructor.
     */
    private static class ReplyViewHolder {
        @ViewInject(R.id.tv_from)
        TextView fromText;
        @ViewInject(R.id.tv_to)
        TextView toText;
        @ViewInject(R.id.tv_reply_message)
        TextView replyMessageText;
        @ViewInject(R.id.tv_reply_alert)
        TextView replyAlertText;
        @ViewInject(R.id.tv_send_reply)
        TextView sendReplyButton;

        public ReplyViewHolder(View view) {
            x.view().inject(this, view);
        }
    }

    /**
     * Renders reply rows from a TopicDetial message list, the same way as CircleMessageAdapter.
     */
    class TopicMessageAdapter extends BaseAdapter {

        final ActivityTopicDetial activity = ActivityTopicDetial.this;
        private List<TopicDetial.MessagesBean> messages;

        public TopicMessageAdapter(List<TopicDetial.MessagesBean> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return getMessageAt(position);
        }

        public TopicDetial.MessagesBean getMessageAt(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReplyViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ActivityTopicDetial.this, R.layout.item_topicdetial_judge, null);
                holder = new ReplyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }
            final TopicDetial.MessagesBean message = messages.get(position);
            holder.fromText.setOnClickListener(new TopicMessageReplyListener(this, message));
            holder.replyMessageText.setText(message.getMessage());
            Log.i("ActivityTopicDetial", "*" + message.getTonickname());
            if (!"".equals(message.getTonickname()) && message.getTonickname() != null) {
                holder.replyAlertText.setVisibility(View.VISIBLE);
                holder.toText.setVisibility(View.VISIBLE);
                holder.fromText.setText(message.getFromnickname());
                // Unlike the circle adapter, the target name here ends with a colon, so from "A"
                // to "B" reads "A", the reply label, then "B:".
                holder.toText.setText(message.getTonickname() + ":");
                holder.toText.setOnClickListener(new TopicMessageToClickListener(this, message));
            } else {
                holder.replyAlertText.setVisibility(View.GONE);
                holder.toText.setVisibility(View.GONE);
                holder.fromText.setText(message.getFromnickname() + ":");
            }
            holder.sendReplyButton.setOnClickListener(new TopicMessageFromClickListener(this, message));
            return convertView;
        }
    }

    /**
     * Shows the avatars of users who liked the topic, read straight from topicDetail; each call of
     * getView inflates a new view and ignores convertView.
     */
    class TopicLikeAdapter extends BaseAdapter {

        final ActivityTopicDetial activity = ActivityTopicDetial.this;
        @Override
        public int getCount() {
            return topicDetail.getClickusers().size();
        }

        @Override
        public Object getItem(int position) {
            return getClickuserAt(position);
        }

        public TopicDetial.ClickusersBean getClickuserAt(int position) {
            return topicDetail.getClickusers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View _view = getLayoutInflater().inflate(R.layout.item_faceimage, null);
            ImageView imageView = (ImageView) _view.findViewById(R.id.imageface_View);
            if (!"".equals(topicDetail.getClickusers().get(position))) {
                File imageFile = null;
                try {
                    // Looks the full avatar URL up in the image loader's disk cache under the key
                    // from CacheKeyUtil. An exception is printed and treated like a miss.
                    imageFile = imageLoader.getDiskCache().get(CacheKeyUtil.toCacheKey("http://www.server.example"
                            + topicDetail.getClickusers().get(position).getFace()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On a miss, or when the cached file is gone, the loader fetches and shows the
                // image; otherwise the cached file is shown straight from its path.
                if (imageFile == null || !imageFile.exists()) {
                    imageLoader.displayImage("http://www.server.example" + topicDetail.getClickusers().get
                            (position).getFace(), imageView, MyApp.instance.displayOptions);
                } else {
                    imageView.setImageURI(Uri.parse(imageFile.getAbsolutePath()));
                }
            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            }
            // The click listener gets the adapter and the position, not the bean itself.
            _view.setOnClickListener(new TopicLikeItemClickListener(this, position));
            return _view;
        }
    }

    /**
     * Same avatar grid as TopicLikeAdapter, but it reads the click users of circleDetail.
     */
    class CircleLikeAdapter extends BaseAdapter {

        final ActivityTopicDetial activity = ActivityTopicDetial.this;
        @Override
        public int getCount() {
            return circleDetail.getClickusers().size();
        }

        @Override
        public Object getItem(int position) {
            return getClickuserAt(position);
        }

        public CircleBean.ClickusersBean getClickuserAt(int position) {
            return circleDetail.getClickusers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View _view = getLayoutInflater().inflate(R.layout.item_faceimage, null);
            ImageView imageView = (ImageView) _view.findViewById(R.id.imageface_View);
            if (!"".equals(circleDetail.getClickusers().get(position))) {
                File imageFile = null;
                try {
                    imageFile = imageLoader.getDiskCache().get(CacheKeyUtil.toCacheKey("http://www.server.example"
                            + circleDetail.getClickusers().get(position).getFace()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (imageFile == null || !imageFile.exists()) {
                    imageLoader.displayImage("http://www.server.example" + circleDetail.getClickusers().get
                            (position).getFace(), imageView, MyApp.instance.displayOptions);
                } else {
                    imageView.setImageURI(Uri.parse(imageFile.getAbsolutePath()));
                }

            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            }
            _view.setOnClickListener(new CircleLikeItemClickListener(this, position));
            return _view;
        }
    }

    class TopicImageAdapter extends BaseAdapter {

        final ActivityTopicDetial activity = ActivityTopicDetial.this;
        List<String> images;

        public TopicImageAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return getImageUrlAt(position);
        }

        public String getImageUrlAt(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replacing the list does not notify the grid, so the new images appear only after
         * notifyDataSetChanged.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View _view = getLayoutInflater().inflate(R.layout.item_image, null);
            ImageView imageView = (ImageView) _view.findViewById(R.id.imageView);
            // An empty path shows the logo background instead of loading anything; a null path
            // fails the equals check and is loaded as "null" appended to the prefix.
            if (!"".equals(images.get(position))) {
                File imageFile = null;
                try {
                    // The cache key uses the same prefixed URL that displayImage loads, so a hit
                    // matches the image the loader would fetch.
                    imageFile = imageLoader.getDiskCache().get(CacheKeyUtil.toCacheKey("http://www.server.example"
                            + "/ipaa" + images.get(position)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (imageFile == null || !imageFile.exists()) {
                    imageLoader.displayImage("http://www.server.example/ipaa" + images.get(position), imageView,
                            MyApp.instance.displayOptions);
                } else {
                    imageView.setImageURI(Uri.parse(imageFile.getAbsolutePath()));
                }
            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            }
            // The listener gets the adapter and the position, and can read the path back through
            // getImageUrlAt.
            _view.setOnClickListener(new TopicImageClickListener(this, position));
            return _view;
        }
    }
}
