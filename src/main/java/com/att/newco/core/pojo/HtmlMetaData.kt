/*
 * Holds a page's metadata text fields. Each starts as an empty string instead of null, so readers
 * need no null checks.
 */
package com.att.newco.core.pojo

    class HtmlMetaData {
        var url:String = ""
        var imageurl: String = ""
        var title: String =""
        var description: String = ""
        var sitename: String = ""
        var mediatype: String = ""
        var favicon: String = ""
    }
