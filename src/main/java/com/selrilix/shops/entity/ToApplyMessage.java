/*
 * Holds one application record: id, createtime, jobsName, resumeId and resumeName are read-only.
 * The string state is the one field code can change.
 */
package com.selrilix.shops.entity;

public class ToApplyMessage {
    private String createtime;
    private int id;
    private String jobsName;
    private int resumeId;
    private String resumeName;
    private String state;

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getJobsName() {
        return jobsName;
    }

    public int getResumeId() {
        return resumeId;
    }

    public String getResumeName() {
        return resumeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
