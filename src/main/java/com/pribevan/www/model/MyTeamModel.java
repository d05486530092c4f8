package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the user's team: the totals as display text and the invited members.
 */
public class MyTeamModel {

    private String invitation_number;
    private String team_order_money;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<DataListBean> data_list;

    public String getInvitation_number() {
        return invitation_number;
    }

    public String getTeam_order_money() {
        return team_order_money;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * One invited member; type 1 marks a member not yet activated.
     */
    public static class DataListBean {

        private String user_name;
        private String invitation_time;
        private String text;
        private int type;

        public String getUser_name() {
            return user_name;
        }

        public String getInvitation_time() {
            return invitation_time;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }
    }
}
