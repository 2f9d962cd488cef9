/*
 * Holds explore data that is built in code rather than read from JSON: neither type has Gson
 * annotations, and both are filled through setters. Explore pairs a section type with a list of
 * ExploreCat. Each ExploreCat is one flat object holding the category fields of
 * PojoExplorePackage.ExploreCats together with the scalar fields of one ClassesList entry and one
 * FacultyList entry.
 */
package com.norroria.response;

import java.util.List;

/** The explore sections as Explore shows them: academy cards expanded to one card per class or per faculty. */
public class PojoExplorePackageVirtual {

    /**
     * The setter stores the list reference it is given, without copying. Nothing here creates an
     * empty list, so exploreCats stays null until it is set.
     */
    public static class Explore {
        private String exploreType;
        private List<ExploreCat> exploreCats;

        public void setExploreType(String exploreType) { this.exploreType = exploreType; }
        public String getExploreType() { return exploreType; }
        public void setExploreCats(List<ExploreCat> exploreCats) { this.exploreCats = exploreCats; }
        public List<ExploreCat> getExploreCats() { return exploreCats; }
    }

    /**
     * A flat card with no nested lists. Fields whose setters are never called keep Java defaults,
     * 0 for ints and null for strings. For example, a card whose faculty setters were never called
     * returns null from getFacultyName.
     */
    public static class ExploreCat {
        private int eCatId;
        private int isCourse;
        private String registeredDevice;
        private String categoryTitle;
        private String categoryImage;
        private int hasSubCategory;
        private String exploreType;
        private int visibilityFlag;
        private String userType;
        /**
         * The fields from classID through studentName mirror ClassesList, and the last two mirror
         * FacultyList, with the same names and types.
         */
        private int classID;
        private String className;
        private String classImage;
        private int isInstitute;
        private String classs;
        private String studentName;
        private int facultyId;
        private String facultyName;

        /**
         * Each accessor is a plain assignment or return, with no copying or checks.
         */
        public void seteCatId(int eCatId) { this.eCatId = eCatId; }
        public int geteCatId() { return eCatId; }
        public void setIsCourse(int isCourse) { this.isCourse = isCourse; }
        public int getIsCourse() { return isCourse; }
        public void setRegisteredDevice(String registeredDevice) { this.registeredDevice = registeredDevice; }
        public String getRegisteredDevice() { return registeredDevice; }
        public void setCategoryTitle(String categoryTitle) { this.categoryTitle = categoryTitle; }
        public String getCategoryTitle() { return categoryTitle; }
        public void setCategoryImage(String categoryImage) { this.categoryImage = categoryImage; }
        public String getCategoryImage() { return categoryImage; }
        public void setHasSubCategory(int hasSubCategory) { this.hasSubCategory = hasSubCategory; }
        public int getHasSubCategory() { return hasSubCategory; }
        public void setExploreType(String exploreType) { this.exploreType = exploreType; }
        public String getExploreType() { return exploreType; }
        public void setVisibilityFlag(int visibilityFlag) { this.visibilityFlag = visibilityFlag; }
        public int getVisibilityFlag() { return visibilityFlag; }
        public void setUserType(String userType) { this.userType = userType; }
        public String getUserType() { return userType; }
        public void setClassID(int classID) { this.classID = classID; }
        public int getClassID() { return classID; }
        public void setClassName(String className) { this.className = className; }
        public void setClassImage(String classImage) { this.classImage = classImage; }
        public void setIsInstitute(int isInstitute) { this.isInstitute = isInstitute; }
        public void setClasss(String classs) { this.classs = classs; }
        public String getClasss() { return classs; }
        public void setStudentName(String studentName) { this.studentName = studentName; }
        public String getStudentName() { return studentName; }
        public void setFacultyId(int facultyId) { this.facultyId = facultyId; }
        public void setFacultyName(String facultyName) { this.facultyName = facultyName; }
        public String getFacultyName() { return facultyName; }
    }
}
