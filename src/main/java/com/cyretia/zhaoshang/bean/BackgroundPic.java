/*
 * Carries a reply with a status string and an info object holding mainpic, face and nickname, all
 * as strings.
 */
package com.cyretia.zhaoshang.bean;

public class BackgroundPic {
    private String status;
    /**
     * Stays null until setInfo runs, so reading getInfo().getMainpic() needs the object present
     * first.
     */
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * A nested static class, so it can be built without a BackgroundPic instance.
     */
    public static class InfoBean {
        private String mainpic;
        private String face;
        private String nickname;

        public String getMainpic() {
            return mainpic;
        }

        public void setMainpic(String mainpic) {
            this.mainpic = mainpic;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
