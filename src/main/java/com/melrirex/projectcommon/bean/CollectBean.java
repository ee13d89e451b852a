package com.melrirex.projectcommon.bean;

/**
 * A collected massage program (minimal: what VersionUtils reads).
 */
public class CollectBean {
    private String program;

    public String getProgram() { return program; }
    public void setProgram(String program) { this.program = program; }
}
