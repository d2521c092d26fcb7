/*
 * Shared top-level string constants: names used for the word database and its columns, plus full
 * URLs for social and store pages.
 */
package com.dormedor.salih.artokudictionary.Utilites

//Words_Data_Base
public const val _WORD_BOOK = "book"
public const val _WORD_SEARCH = "wordSearch"
//  Init Database
public const val _ID = "_id"
public const val _WORD = "word"
public const val _WORD_MEANING = "meaning"
/**
 * This holds the same value as _ID, so either constant names the same id column.
 */
public const val _WORD_ID = "_id"
public const val _WORD_ROOT = "root"
public const val _AR_WORD = "ar_word"
public const val _KU_WORD = "ku_word"

// Social and store links
 public const val FACEBOOK_LINK = "https://www.facebook.example/example-page/"
 public const val YOUTUBE = "https://www.youtube.example/channel/example-channel"
 public const val INSTA =  "https://www.instagram.example/example_account/"
 public const val PLAY_STORE =  "https://play.store.example/store/apps/developer?id=Example.Developer"
  public const val _HEMN_DRUG_LINK = "https://play.store.example/store/apps/details?id=com.example.drugs"
