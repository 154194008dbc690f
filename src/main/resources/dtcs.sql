create table if not exists dtUser (
  DTU_ID varchar2(32) primary key,
  DTU_Name varchar2(100) not null unique,
  DTU_Pwd varchar2(100),
  DTU_Caption varchar2(200),
  DTU_UGID varchar2(32),
  DTU_Authorized varchar2(1),
  DTU_InvokeType varchar2(20),
  DTU_ProtocalCode varchar2(20),
  DTU_MaxLoginNum number(10),
  DTU_MaxLoginNumPerIP number(10)
);
create table if not exists dtUserGroup (UG_Id varchar2(32) primary key, UG_Name varchar2(100));
create table if not exists dtJournal (
  J_Id varchar2(32) primary key,
  J_UserName varchar2(100),
  J_UserId varchar2(32),
  J_OperateCode varchar2(20),
  J_BegTime date,
  J_EndTime date,
  J_Comment varchar2(2000)
);
create table if not exists dtDictionary (Dt_GroupCode varchar2(50), Dt_Code varchar2(50), Dt_Value varchar2(200));
create table if not exists dtVTable (
  VT_Id varchar2(32) primary key,
  VT_Name varchar2(100),
  VT_TableName varchar2(100),
  VT_OrderBy varchar2(200),
  VT_Where varchar2(2000),
  VT_Ver varchar2(32)
);
create table if not exists dtFieldDef (
  Fd_Id varchar2(32) primary key,
  Fd_VTId varchar2(32),
  Fd_FieldName varchar2(100),
  Fd_Caption varchar2(200),
  Fd_CtrlType varchar2(20),
  Fd_DefaultValue varchar2(200),
  Fd_DictGroupCode varchar2(50),
  Fd_LookupVTable varchar2(100),
  Fd_Visible varchar2(1),
  Fd_No number(10),
  Fd_Length number(10),
  Fd_FieldType varchar2(20),
  Fd_LookupList varchar2(2000),
  Fd_InterzoneValue varchar2(1),
  Fd_BeginValue varchar2(200),
  Fd_EndValue varchar2(200),
  Fd_Ver varchar2(32)
);
create table if not exists dtPeriodType (PT_Id varchar2(32) primary key, PT_Name varchar2(100));
create table if not exists dtPeriod (Pd_Id varchar2(32) primary key, Pd_Name varchar2(100));
create table if not exists dtDisplay (DP_Id varchar2(32) primary key, DP_Name varchar2(100));
create table if not exists dtDisplayItem (DI_Id varchar2(32) primary key, DI_Name varchar2(100));
create table if not exists dtsysParam (SP_Id varchar2(32) primary key, SP_Name varchar2(100));
create table if not exists dtbaseInfo (BI_Id varchar2(32) primary key, BI_Caption varchar2(200));
create table if not exists dtplanfamily (PF_Id varchar2(32) primary key, PF_Name varchar2(200));
