package com.aldalor.model;

public class UserBoardTodayBean {
}
