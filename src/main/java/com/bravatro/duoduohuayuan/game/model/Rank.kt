package com.bravatro.duoduohuayuan.game.model

/** One entry of RankData's rank lists (today's and the last); nothing reads its fields. */
class Rank
