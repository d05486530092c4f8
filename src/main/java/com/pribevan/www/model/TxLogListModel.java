package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the withdrawal log, with the withdrawable balance as text.
 */
public class TxLogListModel {

    private String money;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<DataListBean> data_list;

    public String getMoney() {
        return money;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * One withdrawal. Every value is the display text sent by the server.
     */
    public static class DataListBean {

        private String money_text;
        private String created_at;
        private String status_text;
        private String account_name;

        public String getMoney_text() {
            return money_text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getAccount_name() {
            return account_name;
        }
    }
}
