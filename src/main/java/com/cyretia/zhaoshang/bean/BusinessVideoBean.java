/*
 * Three-level holder: a state string, a single ListBean under the field named list, and inside it
 * a list of VideoDataBean entries with title, description1, click, pubdate, litpic and filename as
 * text. Reaching an entry takes getList().getVideo_data().get(n), and either of the first two
 * steps returns null when its setter was never called.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class BusinessVideoBean {
    private String state;
    /**
     * Despite its name this is one ListBean, not a collection.
     */
    private ListBean list;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<VideoDataBean> video_data;

        public List<VideoDataBean> getVideo_data() {
            return video_data;
        }

        /**
         * Keeps the given list reference without copying it.
         */
        public void setVideo_data(List<VideoDataBean> video_data) {
            this.video_data = video_data;
        }

        public static class VideoDataBean {
            private String title;
            private String description1;
            /**
             * Held as a string, so sorting entries by it is lexical rather than numeric: "9" sorts
             * after "10".
             */
            private String click;
            private String pubdate;
            private String litpic;
            private String filename;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription1() {
                return description1;
            }

            public void setDescription1(String description1) {
                this.description1 = description1;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getPubdate() {
                return pubdate;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public String getLitpic() {
                return litpic;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }
        }
    }
}
