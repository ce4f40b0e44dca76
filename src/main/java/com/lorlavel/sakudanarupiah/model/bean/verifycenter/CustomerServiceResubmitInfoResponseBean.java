/*
 * Holds an earlier submission so its answers can refill the verification pages for a resubmit. Its
 * keys differ from the request's setters, such as home_marital for homeStatus and img_1 for img1,
 * so each value is copied across by name. No field here matches the request's quesRepay or
 * voice_src.
 */
package com.lorlavel.sakudanarupiah.model.bean.verifycenter;

/**
 * The customer service verification as last submitted, with the reason it was sent back. Text
 * fields start empty, so an answer the reply lacks reads as "" (work_time is text for an EditText).
 */
public class CustomerServiceResubmitInfoResponseBean {
    /**
     * These have no empty default beyond 0, so a missing home_persons reads as 0, which is also a
     * real answer.
     */
    private int home_marital, home_persons, kids;
    private String birthday = "", home_addr = "", work_salary = "", work_time = "", work_level = "",
            cmp_name = "", cmp_phone = "", cmp_website = "", cmp_addr = "", education = "", religion = "",
            name_before_married = "", home_lat = "", home_lon = "", company_lat = "", company_lon = "",
            question_amount = "", question_usage = "", tax_card_number = "", img_1 = "", img_2 = "",
            img_3 = "", img_4 = "", img_5 = "", img_6 = "", img_7 = "", img_8 = "", img_9 = "", img_10 = "",
            back_reason = "";

    public String getBirthday() { return birthday; }
    public int getHome_marital() { return home_marital; }
    public int getHome_persons() { return home_persons; }
    public int getKids() { return kids; }
    public String getHome_addr() { return home_addr; }
    public String getWork_salary() { return work_salary; }
    /**
     * Going back to the request's int workTime needs a parse, and Integer.parseInt throws
     * NumberFormatException on the empty default.
     */
    public String getWork_time() { return work_time; }
    public String getWork_level() { return work_level; }
    public String getCmp_name() { return cmp_name; }
    public String getCmp_phone() { return cmp_phone; }
    public String getCmp_website() { return cmp_website; }
    public String getCmp_addr() { return cmp_addr; }
    public String getEducation() { return education; }
    public String getReligion() { return religion; }
    public String getName_before_married() { return name_before_married; }
    public String getHome_lat() { return home_lat; }
    public String getHome_lon() { return home_lon; }
    public String getCompany_lat() { return company_lat; }
    public String getCompany_lon() { return company_lon; }
    public String getQuestion_amount() { return question_amount; }
    public String getQuestion_usage() { return question_usage; }
    public String getTax_card_number() { return tax_card_number; }
    public String getImg_1() { return img_1; }
    public String getImg_2() { return img_2; }
    public String getImg_3() { return img_3; }
    public String getImg_4() { return img_4; }
    public String getImg_5() { return img_5; }
    public String getImg_6() { return img_6; }
    public String getImg_7() { return img_7; }
    public String getImg_8() { return img_8; }
    public String getImg_9() { return img_9; }
    public String getImg_10() { return img_10; }
    /**
     * Empty when the reply gives no reason, so an isEmpty check tells whether one came.
     */
    public String getBack_reason() { return back_reason; }
}
