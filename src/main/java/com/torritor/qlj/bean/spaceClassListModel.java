/*
 * Holds the options for classifying a space: a service price, a tree of classes, and a flat list
 * of bed types. The class tree nests through a list of the same type, so any depth can be
 * represented, and a walk over it must recurse. Every field is read-only and may be null when
 * nothing fills it.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class spaceClassListModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        /**
         * The price is text. Parse it before any arithmetic.
         */
        private String servicePrice;
        private List<ClassListBean> classList;
        private List<BedTypeBean> bedType;

        public String getServicePrice() {
            return servicePrice;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public List<BedTypeBean> getBedType() {
            return bedType;
        }

        public static class ClassListBean {
            private String id;
            private String className;
            /**
             * Children use the same class, so each level can hold further levels. A walk must stop
             * on a null or empty list, since nothing here sets a default.
             */
            private List<ClassListBean> childlist;

            public String getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            public List<ClassListBean> getChildlist() {
                return childlist;
            }
        }

        /**
         * A flat list beside the class tree. Each entry has an id, a bed class and a title name.
         */
        public static class BedTypeBean {
            private String id;
            private String bedClass;
            private String titleName;

            public String getId() {
                return id;
            }

            public String getBedClass() {
                return bedClass;
            }

            public String getTitleName() {
                return titleName;
            }
        }
    }
}
