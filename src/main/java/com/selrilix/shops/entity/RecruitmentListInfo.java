/*
 * Serializable, read-only holder of one job posting. It holds location (province, city, area,
 * address), contact data (contact, phone, email), detailsUrl, and job fields such as jobsName,
 * salary, workingYear, educationBackground and jobRequirements. Every field is a string except id,
 * and with getters only, values are set by reflection or stay null or 0.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class RecruitmentListInfo implements Serializable {
    private String address;
    private String area;
    private String city;
    private String contact;
    private String detailsUrl;
    private String educationBackground;
    private String email;
    private int id;
    private String jobRequirements;
    private String jobsName;
    private String phone;
    private String province;
    /**
     * salary and workingYear are strings holding the text as given, so they must be parsed before
     * any numeric comparison.
     */
    private String salary;
    private String workingYear;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getContact() {
        return contact;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getEducationBackground() {
        return educationBackground;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getJobRequirements() {
        return jobRequirements;
    }

    public String getJobsName() {
        return jobsName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getSalary() {
        return salary;
    }

    public String getWorkingYear() {
        return workingYear;
    }
}
