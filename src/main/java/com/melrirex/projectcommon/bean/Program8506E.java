/*
 * Only id can change after construction: it starts at 0 and has the sole setter, while program,
 * type and imageName are fixed by the constructor and mirror the table's columns of those names.
 */
package com.melrirex.projectcommon.bean;

/** A row of the local table Program8506E. */
public class Program8506E {
    private int id;
    private String program;
    private int type;
    private String imageName;

    public Program8506E(String program, int type, String imageName) {
        this.program = program;
        this.type = type;
        this.imageName = imageName;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getProgram() { return program; }
    public int getType() { return type; }
    public String getImageName() { return imageName; }
}
