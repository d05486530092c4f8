package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the message list with the unread count. The read and read-all requests reply with the
 * same shape.
 */
public class MessageModel {

    private int unread_count;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<MessageListBean> message_list;

    public int getUnread_count() {
        return unread_count;
    }

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    /**
     * One message. status 0 is unread and 1 read; is_link 0 means the message opens nothing; type
     * picks the page it opens. content is HTML.
     */
    public static class MessageListBean {

        private String id;
        private String title;
        private String content;
        private String message_time;
        /**
         * Set to 1 locally once the message is read, so the list updates without a reload.
         */
        private int status;
        private int is_link;
        private int type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessage_time() {
            return message_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_link() {
            return is_link;
        }

        public int getType() {
            return type;
        }
    }
}
