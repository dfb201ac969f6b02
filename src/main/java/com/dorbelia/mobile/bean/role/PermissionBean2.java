/*
 * Models a two-level tree as nested serializable beans. A reader walks authorityArray, then each
 * group's authorityDetail, to reach a single entry. Because the getters hand back the stored lists
 * and objects themselves, setting flag on a reached entry changes it inside this tree.
 */
package com.dorbelia.mobile.bean.role;

import java.io.Serializable;
import java.util.List;

/**
 * Permission tree of a role: groups (authorityArray), each with a name and its permission entries.
 */
public class PermissionBean2 implements Serializable {
    private List<AuthorityArrayBean> authorityArray;

    public List<AuthorityArrayBean> getAuthorityArray() {
        return authorityArray;
    }

    public void setAuthorityArray(List<AuthorityArrayBean> authorityArray) {
        this.authorityArray = authorityArray;
    }

    /**
     * This is a static nested class, so it holds no reference to an outer PermissionBean2 and can
     * be built and serialized on its own.
     */
    public static class AuthorityArrayBean implements Serializable {
        private String name;
        /**
         * authorityDetail stays null until set, so code that iterates it must check for null
         * first, as must code that iterates authorityArray.
         */
        private List<AuthorityDetailBean> authorityDetail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AuthorityDetailBean> getAuthorityDetail() {
            return authorityDetail;
        }

        public void setAuthorityDetail(List<AuthorityDetailBean> authorityDetail) {
            this.authorityDetail = authorityDetail;
        }

        /**
         * One permission: its name, its title shown to the user, its permission string and whether
         * it is granted (flag).
         */
        public static class AuthorityDetailBean implements Serializable {
            private String name;
            private String title;
            private String authorityString;
            /**
             * flag is a primitive boolean, so an entry that never had it set reads false.
             */
            private boolean flag;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthorityString() {
                return authorityString;
            }

            public void setAuthorityString(String authorityString) {
                this.authorityString = authorityString;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
