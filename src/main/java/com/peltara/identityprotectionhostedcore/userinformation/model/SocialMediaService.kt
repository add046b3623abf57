/*
 * Enumerates social media and messaging services by name, ending with UNKNOWN, which names no
 * service.
 */
package com.peltara.identityprotectionhostedcore.userinformation.model

/**
 * Ordinals follow declaration order, so inserting a constant shifts the ordinals of those after
 * it.
 */
enum class SocialMediaService {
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
    UNKNOWN
}
