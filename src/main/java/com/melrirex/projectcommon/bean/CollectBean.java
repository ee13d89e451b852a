/*
 * Carries one collected program between the collect table and the API through getters and setters;
 * its ints and boolean map to NOT NULL columns, its three strings to nullable ones.
 */
package com.melrirex.projectcommon.bean;

/**
 * A collected program: a row of the local table "collect" and the JSON of the collections API.
 */
public class CollectBean {
    private int id;
    private int programId;
    private String program;
    private String programName;
    private String typeCode;
    /**
     * Stored in a column named index, an SQL keyword, so the table's statements quote it in
     * backticks.
     */
    private int index;
    private int type;
    /**
     * Kept in the INTEGER column isTimeOver as 0 for false and 1 for true.
     */
    private boolean isTimeOver;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getProgramId() { return programId; }
    public void setProgramId(int programId) { this.programId = programId; }
    public String getProgram() { return program; }
    public void setProgram(String program) { this.program = program; }
    public String getProgramName() { return programName; }
    public void setProgramName(String programName) { this.programName = programName; }
    public String getTypeCode() { return typeCode; }
    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isTimeOver() { return isTimeOver; }
    public void setTimeOver(boolean timeOver) { isTimeOver = timeOver; }
}
