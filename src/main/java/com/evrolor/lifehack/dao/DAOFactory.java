/*
 * Hands out one data-access object per content table, each built around the application's database
 * and the table name held in that table's schematics class. Every method takes the same path: the
 * given Context is lifted to its application context, cast to GlobalVariable, asked for its DB
 * provider and then for the database, and that handle goes with the table name into the DAO
 * constructor. Nothing is cached, so two calls return two distinct DAO objects. The GlobalVariable
 * application and its provider must be set up before any method here is called.
 */
package com.evrolor.lifehack.dao;

import android.content.Context;

import com.evrolor.lifehack.GlobalVariable;
import com.evrolor.lifehack.schematics.AnimalSchematics;
import com.evrolor.lifehack.schematics.BrainySchematics;
import com.evrolor.lifehack.schematics.CelebritySchematics;
import com.evrolor.lifehack.schematics.FavouritesSchematics;
import com.evrolor.lifehack.schematics.FoodDrinksSchematics;
import com.evrolor.lifehack.schematics.HF_FactsSchematics;
import com.evrolor.lifehack.schematics.HistorySchematics;
import com.evrolor.lifehack.schematics.HumanBodySchematics;
import com.evrolor.lifehack.schematics.InventionSchematics;
import com.evrolor.lifehack.schematics.JokesSchematics;
import com.evrolor.lifehack.schematics.LASchematics;
import com.evrolor.lifehack.schematics.LifeTipsSchematics;
import com.evrolor.lifehack.schematics.MoneySaverSchematics;
import com.evrolor.lifehack.schematics.PartySchematics;
import com.evrolor.lifehack.schematics.RelationshipSchematics;
import com.evrolor.lifehack.schematics.ScienceSchematics;
import com.evrolor.lifehack.schematics.SolutionsSchematics;
import com.evrolor.lifehack.schematics.SportsSchematics;
import com.evrolor.lifehack.schematics.TechnologySchematics;
import com.evrolor.lifehack.schematics.UsersSchematics;

/**
 * Has only static methods and no fields, so it keeps no state between calls and is used without an
 * instance.
 */
public class DAOFactory {

    /***
     *
     * USERS TABLE - DAO
     *
     *
     ***/
    public static UserDao getUserDao(Context context){
        // Going through getApplicationContext() lets an Activity, a Service or the Application
        // itself be passed in. The cast throws ClassCastException if the app's Application class
        // is not GlobalVariable.
        return new UserDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), UsersSchematics.table_title) ;
    }



    /***
     *
     * HF Facts TABLE - DAO
     *
     *
     ***/
    public static HF_FactsDao getHF_FactsDao(Context context){
        // The DAO takes its column keys from HF_FactsSchematics but its table name from this
        // argument, so the table_title passed here must come from the same schematic the DAO class
        // reads its keys from.
        return new HF_FactsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), HF_FactsSchematics.table_title) ;
    }


    /***
     *
     * Brainy TABLE - DAO
     *
     *
     ***/

    public static BrainyDao getBrainyDao(Context context){
        return new BrainyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), BrainySchematics.table_title) ;
    }


    /***
     *
     * Solutions TABLE - DAO
     *
     *
     ***/

    public static SolutionsDao getSolutionsDao(Context context){
        // A fresh DAO per call means each caller holds its own instance, and this factory shares
        // nothing between them except what getDatabase() returns.
        return new SolutionsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), SolutionsSchematics.table_title) ;
    }


    /***
     *
     * Food Drinks TABLE - DAO
     *
     *
     ***/

    public static FoodDrinksDao getFoodDrinksDao(Context context){
        return new FoodDrinksDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), FoodDrinksSchematics.table_title) ;
    }

    /***
     *
     * TECHNOLOGY TABLE - DAO
     *
     *
     ***/
    public static TechnologyDao getTechnologyDao(Context context){
        return new TechnologyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), TechnologySchematics.table_title) ;
    }


    /***
     *
     * LIFE TIPS TABLE - DAO
     *
     *
     ***/

    public static LifeTipsDao getLifeTipsDao(Context context){
        return new LifeTipsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), LifeTipsSchematics.table_title) ;
    }


    /***
     *
     * Jokes TABLE - DAO
     *
     *
     ***/
    public static JokesDao getJokesDao(Context context){
        // No method here checks its Context, so passing null throws NullPointerException at
        // getApplicationContext() before any DAO is built.
        return new JokesDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), JokesSchematics.table_title) ;
    }


    /***
     *
     * RELATIONSHIP TABLE - DAO
     *
     *
     ***/
    public static RelationshipDao getRelationshipDao(Context context){
        return new RelationshipDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), RelationshipSchematics.table_title) ;
    }


    /***
     *
     * MONEY SAVER TABLE - DAO
     *
     *
     ***/

    public static MoneySaverDao getMoneySaverDao(Context context){
        return new MoneySaverDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), MoneySaverSchematics.table_title) ;
    }


    /***
     *
     * FAVOURITES TABLE - DAO
     *
     *
     ***/

    public static FavouritesDao getFavouritesDao(Context context){
        // This is the favourites table itself, separate from the HF_Facts table handed out by
        // getHF_FactsDao.
        return new FavouritesDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), FavouritesSchematics.table_title) ;
    }

    /***
     *
     * PARTY TABLE - DAO
     *
     *
     ***/

    public static PartyDao getPartyDao(Context context){
        return new PartyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), PartySchematics.table_title) ;
    }


    /***
     *
     * HISTORY TABLE - DAO
     *
     *
     ***/

    public static HistoryDao getHistoryDao(Context context){
        return new HistoryDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), HistorySchematics.table_title) ;
    }


    /***
     *
     * LA TABLE - DAO
     *
     *
     ***/

    public static LADao getLADao(Context context){
        return new LADao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), LASchematics.table_title) ;
    }


    /***
     *
     * INVENTION TABLE - DAO
     *
     *
     ***/

    public static InventionDao getInventionDao(Context context){
        return new InventionDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), InventionSchematics.table_title) ;
    }



    /***
     *
     * CELEBRITY TABLE - DAO
     *
     *
     ***/

    public static CelebrityDao getCelebrityDao(Context context){
        return new CelebrityDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), CelebritySchematics.table_title) ;
    }


    /***
     *
     * HUMAN BODY TABLE - DAO
     *
     *
     ***/

    public static HumanBodyDao getHumanBodyDao(Context context){
        return new HumanBodyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), HumanBodySchematics.table_title) ;
    }


    /***
     *
     * Sports TABLE - DAO
     *
     *
     ***/

    public static  SportsDao getSportsDao(Context context){
        return new SportsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), SportsSchematics.table_title) ;
    }

    /***
     *
     * Animals TABLE - DAO
     *
     *
     ***/

    public static  AnimalsDao getAnimalDao(Context context){
        // The method name getAnimalDao matches neither the class AnimalsDao nor the schematic
        // AnimalSchematics, so search by return type when looking for callers.
        return new AnimalsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), AnimalSchematics.table_title) ;
    }


    /***
     *
     * SCIENCE TABLE - DAO
     *
     *
     ***/

    public static ScienceDao getScienceDao(Context context){
        // A new table would follow the same shape as this method: a DAO class, a schematics class
        // with a table_title, and the database handle taken through GlobalVariable's provider.
        return new ScienceDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), ScienceSchematics.table_title) ;
    }


}
