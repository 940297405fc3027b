/*
 * Plain data holder for a news list answer, nested three levels deep. News holds reason,
 * error_code and one ResultBean; ResultBean holds stat and a list of Data; each Data is one item
 * with its key, title, date, category, author, url and up to three thumbnail fields. All values
 * are stored as given, with no parsing or checks.
 */
package com.ralrorix.pw.weather.entity;

import java.util.List;

/**
 * Answer of the news list of one type. Each item has one to three thumbnails; the missing ones
 * are null.
 */
public class News {

    private String reason;
    /**
     * A single object, while the items themselves are in the data list one level down.
     */
    private ResultBean result;
    /**
     * Reads 0 when never set.
     */
    private int error_code;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public static class ResultBean {

        private String stat;
        /**
         * Null until set; a missing list and an empty one are different states that callers must
         * tell apart.
         */
        private List<Data> data;

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        /**
         * Static nested inside the static ResultBean, so an item can be created on its own.
         */
        public static class Data {

            private String uniquekey;
            private String title;
            /**
             * Stays a String; nothing here parses or checks it.
             */
            private String date;
            private String category;
            private String author_name;
            private String url;
            /**
             * Three separate fields rather than a list, so callers check each one on its own.
             */
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            public String getUniquekey() {
                return uniquekey;
            }

            public void setUniquekey(String uniquekey) {
                this.uniquekey = uniquekey;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public void setThumbnail_pic_s(String thumbnail_pic_s) {
                this.thumbnail_pic_s = thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public void setThumbnail_pic_s02(String thumbnail_pic_s02) {
                this.thumbnail_pic_s02 = thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }

            public void setThumbnail_pic_s03(String thumbnail_pic_s03) {
                this.thumbnail_pic_s03 = thumbnail_pic_s03;
            }
        }
    }
}
