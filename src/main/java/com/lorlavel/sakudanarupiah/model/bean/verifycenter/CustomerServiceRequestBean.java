/*
 * Collects the answers of both verification pages into one object through setters only; with no
 * getters, the fields are read only when Gson serializes the object. Being Serializable, it can be
 * put in a Bundle to carry page one's answers on to page two. Coordinates, image urls and the
 * voice path are stored as given.
 */
package com.lorlavel.sakudanarupiah.model.bean.verifycenter;

import java.io.Serializable;

/**
 * The customer service verification as Gson sends it: page one's answers, then page two's
 * answers, tax card number (digits only) and image urls (img1 the tax card).
 */
public class CustomerServiceRequestBean implements Serializable {
    /**
     * Ints default to 0, so an answer never set is sent as 0 rather than left out.
     */
    private int homeStatus, homePersons, kids, workTime;
    /**
     * Strings default to null, and Gson by default leaves null fields out of the JSON, so unset
     * answers are not sent at all.
     */
    private String birthday, homeAddress, workSalary, workLevel, companyName, companyPhone, companyWeb,
            companyAddress, education, religion, nameBeforeMarried, home_lat, home_lon, company_lat,
            company_lon, quesAmount, quesRepay, quesUsage, tax_card_number, img1, img2, img3, img4, img5,
            img6, img7, img8, img9, img10, voice_src;

    public void setBirthday(String value) { birthday = value; }
    public void setHomeStatus(int value) { homeStatus = value; }
    public void setHomePersons(int value) { homePersons = value; }
    public void setKids(int value) { kids = value; }
    public void setHomeAddress(String value) { homeAddress = value; }
    public void setWorkSalary(String value) { workSalary = value; }
    public void setWorkTime(int value) { workTime = value; }
    public void setWorkLevel(String value) { workLevel = value; }
    public void setCompanyName(String value) { companyName = value; }
    public void setCompanyPhone(String value) { companyPhone = value; }
    public void setCompanyWeb(String value) { companyWeb = value; }
    public void setCompanyAddress(String value) { companyAddress = value; }
    public void setEducation(String value) { education = value; }
    public void setReligion(String value) { religion = value; }
    public void setNameBeforeMarried(String value) { nameBeforeMarried = value; }
    /**
     * Coordinates stay text, matching CustomerAddressBean's lat and lon, so a picked place is
     * copied without conversion.
     */
    public void setHome_lat(String value) { home_lat = value; }
    public void setHome_lon(String value) { home_lon = value; }
    public void setCompany_lat(String value) { company_lat = value; }
    public void setCompany_lon(String value) { company_lon = value; }
    public void setQuesAmount(String value) { quesAmount = value; }
    public void setQuesRepay(String value) { quesRepay = value; }
    public void setQuesUsage(String value) { quesUsage = value; }
    public void setTax_card_number(String value) { tax_card_number = value; }
    public void setImg1(String value) { img1 = value; }
    /**
     * Each img slot holds one url; a slot never set stays null and is left out like any other
     * unset text.
     */
    public void setImg2(String value) { img2 = value; }
    public void setImg3(String value) { img3 = value; }
    public void setImg4(String value) { img4 = value; }
    public void setImg5(String value) { img5 = value; }
    public void setImg6(String value) { img6 = value; }
    public void setImg7(String value) { img7 = value; }
    public void setImg8(String value) { img8 = value; }
    public void setImg9(String value) { img9 = value; }
    public void setImg10(String value) { img10 = value; }
    public void setVoice_src(String value) { voice_src = value; }
}
