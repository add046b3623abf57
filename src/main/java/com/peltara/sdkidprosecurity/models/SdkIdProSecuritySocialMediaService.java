/*
 * Defines a fixed set of social media and messaging services as enum constants, with no fields or
 * methods of their own.
 */
package com.peltara.sdkidprosecurity.models;

/**
 * An enum to represent a Social Media Service.
 */
public enum SdkIdProSecuritySocialMediaService {
    AIM,
    ABOUT_ME,
    ANGEL_LIST,
    BEHANCE,
    CRUNCHBASE,
    DRIBBLE,
    FACEBOOK,
    FLICKR,
    FOUR_SQUARE,
    GITHUB,
    GITLAB,
    GRAVATAR,
    GOOGLE,
    ICQ,
    INDEED,
    INSTAGRAM,
    KLOUT,
    LINKEDIN,
    MEDIUM,
    MSN,
    MYSPACE,
    PINTEREST,
    QUORA,
    REDDIT,
    SKYPE,
    SOUND_CLOUD,
    STACK_OVERFLOW,
    STEAM,
    TELEGRAM,
    TWITTER,
    VIMEO,
    WORDPRESS,
    XING,
    YAHOO,
    YOUTUBE,
    /**
     * UNKNOWN is declared last, after every named service.
     */
    UNKNOWN
}
