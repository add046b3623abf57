package com.telsavik.library.ui.interfaces

    /**
     * Both methods have empty default bodies, so implementers override only the callback they
     * need.
     */
    interface IScrollViewListener {

        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

        /**
         * This method is called when scrollview stopped scrolling.
         * @param isStopped is boolean value for determine scrollview scrolling or not.
         */
        fun onScrollStopped(isStopped: Boolean) {}
    }
